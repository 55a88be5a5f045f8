/*
 * Builds a bottom dialog that asks the user to follow a WeChat account. On bind, the content sets
 * its eye_content background from the saved EYES_MODE setting. The close button dismisses the
 * dialog, and the follow button goes to ClickDispatchListener.
 */
package app.ui.click2

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton

import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.main.R

import app.click.ClickDispatchListener
import app.ui.click.DialogDismissListener
import app.ui.click.EyesModeBindView
import app.util8.PrefsHelper

class WechatFollowDialog(
    context: Context
) : BottomDialog(
    WechatFollowContent(context)
) {
    /**
     * WechatShareAction reads context from this object and casts it to an Activity, so a context
     * that is not an Activity makes that cast fail.
     */
    class WechatFollowContent(val context: Context) : EyesModeBindView<BottomDialog>(R.layout.popup_wechat_follow) {
        /** context, under the name the save-QR click reads. */
        @JvmField val mContext: Context = context

        override fun onBind(dialog: BottomDialog?, view: View?) {
            val bottomDialog: BottomDialog? = dialog
            // A null view skips all binding, which leaves the layout's own background and no click
            // listeners.
            view?.let {
                val eyeMode =
                    PrefsHelper.getBoolean("EYES_MODE", false)
                val frameLayout = view.findViewById<View>(R.id.eye_content) as FrameLayout
                if (eyeMode) {
                    frameLayout.setBackgroundColor(view.resources.getColor(R.color.eyes_mode_bg))
                } else {
                    frameLayout.setBackgroundColor(
                        view.resources.getColor(R.color.normal_bg)
                    )
                }
                val btnDialogClose = view.findViewById<ImageButton>(R.id.btn_dialog_close)
                btnDialogClose.setOnClickListener(DialogDismissListener(bottomDialog, 1))
                val btnWechatFollow = view.findViewById<Button>(R.id.btn_follow_wechat)
                btnWechatFollow.setOnClickListener(
                    ClickDispatchListener(this, 26)
                )
            }
        }
    }
}
