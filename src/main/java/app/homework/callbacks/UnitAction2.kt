/*
 * Stateless no-op callback; @JvmField exposes INSTANCE as a static field to Java.
 */
package app.homework.callbacks

class UnitAction2 : () -> Unit {
    companion object {
        @JvmField val INSTANCE: UnitAction2 = UnitAction2()
    }

    override fun invoke() {}
}
