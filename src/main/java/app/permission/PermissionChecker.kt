package app.permission

/** androidx's PermissionChecker under the name the camera and storage checks (OnClickDispatcher) import it by. */
typealias PermissionChecker = androidx.core.content.PermissionChecker
