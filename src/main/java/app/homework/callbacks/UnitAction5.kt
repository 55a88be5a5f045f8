/*
 * Stateless no-op callback reached through the companion's shared INSTANCE property.
 */
package app.homework.callbacks

class UnitAction5 : () -> Unit {
    companion object {
        val INSTANCE: UnitAction5 = UnitAction5()
    }

    override fun invoke() {}
}
