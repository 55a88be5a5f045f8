package app.holder

import app.text.CompositionLocal
import app.text.compositionLocalOf

object Singletons  {
    // Composition local whose default value is null
    val INSTANCE: CompositionLocal<Any?> = compositionLocalOf<Any?>(NullSupplier)
    /**
     * As an object, the supplier is one shared instance.
     */
    private object NullSupplier : () -> Any? {
        override fun invoke(): Any? = null
    }
}
