package app.homework.callbacks

/**
 * Callback that does nothing; stateless, so one shared instance is enough.
 */
class UnitAction4 : () -> Unit {
    companion object {
        val INSTANCE: UnitAction4 = UnitAction4()
    }

    override fun invoke() {}
}
