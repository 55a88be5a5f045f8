/*
 * Binds the replace-photo bottom dialog layout for OnlineTestFillBlanksFragment. It looks up the
 * camera, choose, cancel and close views and gives each a click listener that holds the dialog.
 * The camera and choose listeners also hold the fragment, and every listener gets its own integer
 * code.
 */
package app.homework.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.homework.R
import com.callalio.homework.fragment.OnlineTestFillBlanksFragment
import adapter.ClickHandler
import app.ui.click.DismissClickListener
import app.ui.click.EyesModeBindView
import app.ui.click.MultiClickListener3

class OnlineTestDialogBinder(
    private val fragment: OnlineTestFillBlanksFragment
) : EyesModeBindView<BottomDialog>(R.layout.base_dialog_replace_photo) {
    override fun onBind(dialog: BottomDialog?, rootView: View?) {
        val bottomDialog = dialog
        // Binding stops when the fragment is not added or the root view is null, and then none of
        // the four views gets a listener.
        if (!fragment.isAdded || rootView == null) return
        val camera = rootView.findViewById<AppCompatTextView>(R.id.tv_dialog_camera)
        val choose = rootView.findViewById<AppCompatTextView>(R.id.tv_dialog_choose)
        val cancel = rootView.findViewById<AppCompatTextView>(R.id.tv_dialog_cancel)
        val close = rootView.findViewById<AppCompatImageView>(R.id.iv_dialog_close)
        // Cancel and close use the same listener class with different codes, 0 and 1.
        cancel.setOnClickListener(DismissClickListener(bottomDialog, 0))
        close.setOnClickListener(DismissClickListener(bottomDialog, 1))
        // Camera and choose use different listener classes, with codes 2 and 5.
        camera.setOnClickListener(MultiClickListener3(fragment, bottomDialog, 2))
        choose.setOnClickListener(ClickHandler(fragment, bottomDialog, 5))
    }
}
