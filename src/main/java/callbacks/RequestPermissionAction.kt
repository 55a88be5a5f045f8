package callbacks

/** The scan list's "agree" action (asks for the camera permission), under the name the fragment calls it. */
typealias RequestPermissionAction = app.homework.callbacks.HomeworkScanRefresher
