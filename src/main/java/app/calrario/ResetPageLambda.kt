/*
 * Sets the chapter view model's mode back to 0 when invoked.
 */
package app.calrario

class ResetPageLambda(
    private val chapterVm: IndividualChapterViewModel,
) : () -> Unit {
    override fun invoke() {
        chapterVm.mode = 0
    }
}
