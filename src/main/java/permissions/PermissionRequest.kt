package permissions

/** RxPermissions under the name the first commit's files import it by. */
typealias PermissionRequest = com.tbruyelle.rxpermissions2.RxPermissions
