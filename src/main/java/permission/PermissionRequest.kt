package permission

/** RxPermissions under the name the home page (ZujuanFragment) and the permission callbacks import it by. */
typealias PermissionRequest = com.tbruyelle.rxpermissions2.RxPermissions
