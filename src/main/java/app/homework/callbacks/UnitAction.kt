/*
 * Stateless no-op callback shared through the companion's INSTANCE property.
 */
package app.homework.callbacks

class UnitAction : () -> Unit {
    companion object {
        val INSTANCE: UnitAction = UnitAction()
    }

    override fun invoke() {}
}
