package app.homework.listeners

/**
 * Callback that does nothing. It fits a () -> Unit slot.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }

}
