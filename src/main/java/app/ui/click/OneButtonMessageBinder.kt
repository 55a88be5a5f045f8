/*
 * Fills the one-button message layout when the dialog binds its view. The message gravity follows
 * centered, and the title and message views are hidden when their text is empty. The single button
 * shows btnText, or the common_button_title_canel string when btnText is empty. Its tap goes to
 * DispatchClickListener with code 3, which receives the dialog and this binder.
 */
package app.ui.click

import adapter.DispatchClickListener
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.kongzue.dialogx.dialogs.MessageDialog

open class OneButtonMessageBinder(
    protected var message: String,
    protected var btnText: String,
    var callback: (() -> Unit)?
) : EyesModeBindView<MessageDialog>(R.layout.layout_message_dialog_one_button) {

    /**
     * Title and centered start as "" and false and are set nowhere in this class, so only a
     * subclass can show a title or centered text.
     */
    protected var title = ""

    protected var centered = false

    final override fun onBind(baseDialog: MessageDialog?, view: View?) {
        (baseDialog as MessageDialog).apply {
            view?.apply {
                val titleTv = findViewById<TextView>(R.id.txt_dialog_title)
                val messageTxt = findViewById<TextView>(R.id.txt_dialog_message)
                if (centered) {
                    messageTxt.gravity = Gravity.CENTER
                } else {
                    messageTxt.gravity = Gravity.START
                }
                val centerBtn = findViewById<TextView>(R.id.btn_center)
                if (title.isNullOrEmpty()) {
                    titleTv.visibility = View.GONE
                } else {
                    titleTv.visibility = View.VISIBLE
                    titleTv.text = title
                }
                if (message.isNullOrEmpty()) {
                    messageTxt.visibility = View.GONE
                } else {
                    messageTxt.visibility = View.VISIBLE
                    messageTxt.text = message
                }
                centerBtn.apply {
                    text = if (btnText.isNullOrEmpty()) {
                        context.getString(R.string.common_button_title_canel)
                    } else {
                        btnText
                    }
                    // DispatchClickListener receives this binder, which is how it can reach the
                    // callback.
                    setOnClickListener(DispatchClickListener(baseDialog, this@OneButtonMessageBinder, 3))
                }
            }

        }
    }
}
