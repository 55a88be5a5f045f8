/*
 * Stateless no-op callback reused through the companion's INSTANCE property.
 */
package app.homework.callbacks

class UnitAction3 : () -> Unit {
    companion object {
        val INSTANCE: UnitAction3 = UnitAction3()
    }

    override fun invoke() {}
}
