/*
 * No-argument callback that calls the controller's loadMoreChangeQues.
 */
package ui.paperinfo

class RefreshAction(
    private val controller: PaperInfoMainViewModel,
) : () -> Unit {
    override fun invoke() {
        controller.loadMoreChangeQues()
    }
}
