package app.permission

/** RxPermissions under the name the first commit's files import it by. */
typealias PermissionRequester = com.tbruyelle.rxpermissions2.RxPermissions
