package app.calrario

object EmptyUnitAction : () -> Unit {
    /**
     * Calling this has no effect, so it can stand in as a () -> Unit.
     */
    override fun invoke() {
    }
}
