package app.ui.click

/**
 * Forwards a subject id and label to an optional callback. A null callback makes each call do
 * nothing.
 */
class SubjectSelectFunction(val callback: ((Int, String) -> Unit)?) : (Int, String) -> Unit {
    override fun invoke(subjectId: Int, subjectString: String) {
        callback?.invoke(subjectId, subjectString)
    }
}
