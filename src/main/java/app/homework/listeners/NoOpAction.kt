package app.homework.listeners

/**
 * Callback that does nothing. It returns Unit to fit a () -> Any slot.
 */
object NoOpAction : () -> Any {
    override fun invoke(): Any {
        return Unit
    }

}
