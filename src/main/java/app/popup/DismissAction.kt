/*
 * When invoked, detaches the popup's rootView. It serves as the background-tap action.
 */
package app.popup

class DismissAction(private val popup: ChapterTextbookPopupWindow) : () -> Unit {
    override fun invoke() {
        popup.removeFromParent()
    }
}
