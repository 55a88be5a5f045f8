package app.ui.click

// Action that does nothing when invoked.
internal object UnitAction : Function0<Unit> {
    /**
     * A stateless singleton, so one shared instance serves every caller.
     */
    override fun invoke() {}
}
