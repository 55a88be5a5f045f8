package app.calrario

class ScopeLaunchLambda(
    private val enabled: Boolean,
    private val viewModel: CalraRioViewModel,
    private val subjectId: Int,
    private val mode: Int,
) {
    /**
     * enabled picks the launch variant. Both get the subject id as a String.
     */
    operator fun invoke(): Unit {
        val idString = subjectId.toString()
        if (enabled) viewModel.lifecycleScopeLaunch(idString, mode)
        else viewModel.lifecycleScopeLaunchAlt(idString, mode)
    }
}
