package app.calrario

/**
 * Boolean callback that ignores its value. It is one shared instance.
 */
object BooleanSinkLambda : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Swallow the callback value
    }
}
