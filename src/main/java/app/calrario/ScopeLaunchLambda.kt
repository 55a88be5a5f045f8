/*
 * Callback that starts one of two view model launches for a subject, chosen by the enabled flag.
 */
package app.calrario

class ScopeLaunchLambda(
    private val enabled: Boolean,
    private val viewModel: CalraRioViewModel,
    private val subjectId: Int,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        // Both branches get the id as text, so 42 becomes "42".
        val idString = subjectId.toString()
        if (enabled) viewModel.lifecycleScopeLaunch(idString, mode)
        else viewModel.lifecycleScopeLaunchAlt(idString, mode)
    }
}
