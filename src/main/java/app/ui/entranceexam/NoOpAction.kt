/*
 * Singleton for places that need a () -> Unit handler.
 */
package app.ui.entranceexam

/**
 * 空操作
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
