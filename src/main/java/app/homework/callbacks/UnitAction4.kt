/*
 * No-op callback singleton, with INSTANCE exposed to Java directly through @JvmField.
 */
package app.homework.callbacks

class UnitAction4 : () -> Unit {
    companion object {
        @JvmField
        val INSTANCE: UnitAction4 = UnitAction4()
    }

    override fun invoke() {}
}
