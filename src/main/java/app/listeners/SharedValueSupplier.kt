/*
 * Subclasses Kotlin's internal Lambda with arity 0, and INSTANCE holds one shared object.
 */
package app.listeners

import kotlin.jvm.internal.Lambda

/** No-op callback returning [Unit]. */
class SharedValueSupplier : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = SharedValueSupplier()
    }
}
