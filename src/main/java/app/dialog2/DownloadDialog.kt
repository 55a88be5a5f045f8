/*
 * A bottom dialog for a download URL whose content, on bind, wires a close button and two open
 * actions. The content keeps the URL and context as public fields, and each listener receives the
 * content object itself.
 */
package app.dialog2

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import app.paper.pager.ActionClickListener
import app.ui.click.DialogCloseListener
import app.ui.click.EyesModeBindView
import app.ui.click2.OnClickDispatcher
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.paper.R

class DownloadDialog(
    mContext: Context,
    url: String,
    mDownloadType: String
) : BottomDialog(DownloadDialogContent(mContext, url, mDownloadType)) {

    class DownloadDialogContent(
        val mContext: Context,
        @JvmField
        val url: String,
        mDownloadType: String
    ) : EyesModeBindView<BottomDialog>(R.layout.download_dialog) {
        /**
         * Holds the same object as mContext under a name visible to Java.
         */
        @JvmField
        val context: Context = mContext


        override fun onBind(dialog: BottomDialog?, view: View?) {
            val bottomDialog = dialog
            // If the view is null, no listener is attached.
            view?.apply {
                findViewById<ImageButton>(R.id.btn_close_dialog).setOnClickListener(DialogCloseListener(bottomDialog, 6))
                // this@DownloadDialogContent passes the content, not the button, to the listener.
                findViewById<Button>(R.id.btn_open_paper_by_third).setOnClickListener(ActionClickListener(this@DownloadDialogContent, 3))
                // The text view and the button above get different listener classes and numbers.
                findViewById<TextView>(R.id.tv_open_paper).setOnClickListener(OnClickDispatcher(this@DownloadDialogContent, 29))
            }
        }
    }
}
