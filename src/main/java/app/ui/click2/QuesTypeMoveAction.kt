/*
 * Passes a move from one index to another, unchanged, to the dialog's dragCallback.
 */
package app.ui.click2

import com.callalio.main.dialog.EditQuesTypeDialog

class QuesTypeMoveAction(private val dialog: EditQuesTypeDialog) : Function2<Int, Int, Unit> {
    override fun invoke(fromIndex: Int, toIndex: Int) {
        dialog.dragCallback.invoke(fromIndex, toIndex)
    }
}
