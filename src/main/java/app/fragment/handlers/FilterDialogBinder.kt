/*
 * Fills the filter bottom dialog's layout with a ChapterSelectDialog that holds the fragment's
 * version, textbook and chapter lists and takes the version, textbook and chapter click handlers.
 */
package app.fragment.handlers

import android.view.View
import app.ui.click.ChapterSelectDialog
import app.ui.click.EyesModeBindView
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.main.R
import com.callalio.main.fragment.HomeChildFragment

/**
 * Dialog binder for filter BottomDialog.
 */
class FilterDialogBinder(private val fragment: HomeChildFragment) : EyesModeBindView<BottomDialog>(R.layout.dialog_filter) {
    override fun onBind(dialog: BottomDialog?, v: View) {
        val bd = dialog as BottomDialog
        // The dialog is stored on the fragment, so each bind replaces the previous one.
        fragment.dialogAdapter = ChapterSelectDialog(
            bd, v,
            fragment.textBookVersions,
            fragment.textBooks,
            fragment.chapters,
            TextBookVersionClickLambda(fragment),
            TextBookClickLambda(fragment),
            ChapterSelectedHandler(fragment)
        )
    }
}
