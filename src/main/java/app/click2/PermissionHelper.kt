package app.click2

/** RxPermissions under the name the scanning and photo composition screen imports. */
typealias PermissionHelper = com.tbruyelle.rxpermissions2.RxPermissions
