package app.calrario

import strings.ValueSource

class LazyValueInvoker(
    private val provider: ValueSource
) : () -> Any? {
    /**
     * Calls load on every invocation, so nothing is cached here.
     */
    override fun invoke(): Any? = provider.load()
}
