package app.permissions

/** RxPermissions under the name its callers import it by. */
typealias PermissionRequester = com.tbruyelle.rxpermissions2.RxPermissions
