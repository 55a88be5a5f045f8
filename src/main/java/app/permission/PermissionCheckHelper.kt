package app.permission

/** ContextCompat (its permission check) under the name the scanning and photo composition screen imports. */
typealias PermissionCheckHelper = androidx.core.content.ContextCompat
