package app.calrario

import OooOoO0.o000OOo0

class TextBookVersionSupplier(
    private val versionItem: o000OOo0
) : () -> Any? {
    /**
     * Calls versionItem on every invocation; nothing is cached.
     */
    override fun invoke(): Any? {
        return versionItem.OooO0oo()
    }
}
