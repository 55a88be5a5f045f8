/*
 * Sets the chapter view model's mode to 2, in which ChapterSelectHandler sends versionIds.
 */
package app.calrario

class ResetSelectionAction(private val viewModel: IndividualChapterViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mode = 2
    }
}
