package rxpermissions

/** RxPermissions under the name its callers import it by. */
typealias PermissionRequest = com.tbruyelle.rxpermissions2.RxPermissions
