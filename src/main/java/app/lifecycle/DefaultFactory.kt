package app.lifecycle

/**
 * Factory function that returns a new ContentHostState on each call.
 */
internal object DefaultFactory : () -> Any? {
    override fun invoke(): Any? = ContentHostState()
}
