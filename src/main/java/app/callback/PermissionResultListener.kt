package app.callback

/** Receives the answer to a permission request (true when granted), as TaggedCallback takes it. */
interface PermissionResultListener {
    fun onPermissionResult(result: Any?)
}
