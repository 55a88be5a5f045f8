package app.calrario

/**
 * Boolean callback that discards its argument. It is one shared instance.
 */
object BooleanIgnoreLambda : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Ignores the value
    }
}
