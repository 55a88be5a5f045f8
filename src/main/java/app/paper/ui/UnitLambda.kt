/*
 * Singleton no-argument callback that does nothing; ShareDialogLambdas passes it to
 * AreaSelectSheet.
 */
package app.paper.ui

object UnitLambda : () -> Unit {
    override fun invoke() {
        // No-op callback.
    }
}
