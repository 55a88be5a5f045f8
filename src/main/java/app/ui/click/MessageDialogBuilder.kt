/*
 * Collects title, message, button texts and callbacks, and turns them into a DialogX MessageDialog
 * on show. show() packs the current values into a DefaultTwoButtonMessageBinder. That binder's
 * onBind fills the two-button layout, hides the title and message views when they are empty, and
 * uses string resources when a button text is empty. Button taps go to two ClickHandler classes
 * with codes 2 for left and 1 for right. Any exception thrown while building or showing the dialog
 * is reported to CrashReport and then swallowed.
 */
package app.ui.click

import adapter.ClickHandler
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport

/**
 * 通用消息窗口,弹窗消息构建器,封装作用
 * 默认左按钮“取消” 右按钮 “确定”
 *
 */
open class MessageDialogBuilder {

    /**
     * An empty title or message makes the bound dialog hide that view instead of showing an empty
     * one.
     */
    var title = ""
    var message = ""
    /**
     * An empty leftText or rightText makes the button fall back to the cancel or confirm string
     * resource.
     */
    protected var leftText = ""
    var rightText = ""
    /**
     * Protected, so only subclasses can turn on centered message text; otherwise the message uses
     * START gravity.
     */
    protected var centered = false

    private var leftCallback: (() -> Unit)? = null
    var rightCallback: (() -> Unit)? = null
    var dialog: MessageDialog?=null

    /**
     * The values are read when show runs, so changing this builder's fields afterwards does not
     * change an already built binder. A null activity selects DialogX's no-argument show.
     */
    fun show(activity: FragmentActivity? = null): MessageDialogBuilder {
        try {
            dialog = MessageDialog.build(
                DefaultTwoButtonMessageBinder(
                    title,
                    message,
                    leftText,
                    leftCallback,
                    rightText,
                    rightCallback,
                    centered
                )
            )
            if (activity == null) {
                dialog?.show()
            }else{
                dialog?.show(activity)
            }

        } catch (e: Exception) {
            // Reported and swallowed, so show still returns this. If the build step threw, dialog
            // keeps its earlier value, which is null on the first call.
            CrashReport.postCatchedException(e)
        }
        return this
    }

    /**
     * Sets both the left text and its callback together, and returns this so calls can be chained
     * before show.
     */
    fun setLeftButton(text: String, callback: () -> Unit): MessageDialogBuilder {
        leftText = text
        leftCallback = callback
        return this
    }

    /**
     * Mutable holder of the dialog's texts and callbacks; the two ClickHandlers receive this
     * binder, which is how they can reach the callbacks.
     */
    open class TwoButtonMessageBinder(
        var title: String,
        var message: String,
        var leftText: String,
        @JvmField
        var leftCallback: (() -> Unit)?,
        var rightText: String,
        @JvmField
        val rightCallback: (() -> Unit)?,
        var centered: Boolean
    ) : EyesModeBindView<MessageDialog>(R.layout.layout_message_dialog_two_button) {

        /**
         * Final, so subclasses can change only the constructor values, not how the layout is
         * filled.
         */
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
                    val leftBtn = findViewById<TextView>(R.id.btn_left)
                    val rightBtn = findViewById<TextView>(R.id.btn_right)
                    // The binder's own texts: inside apply, bare title and message would be the
                    // dialog's (DialogX's MessageDialog has its own, unset here).
                    val title = this@TwoButtonMessageBinder.title
                    val message = this@TwoButtonMessageBinder.message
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
                    leftBtn.apply {
                        // An empty leftText gives the common_button_title_canel string; the right
                        // button below falls back to common_button_title_confirm.
                        text = if (leftText.isNullOrEmpty()) {
                            context.getString(R.string.common_button_title_canel)
                        } else {
                            leftText
                        }
                        // This ClickHandler is from the adapter package, while the right button
                        // uses app.ui.clicks.ClickHandler; the two are different classes, told
                        // apart here by their codes 2 and 1.
                        setOnClickListener(ClickHandler(baseDialog, this@TwoButtonMessageBinder, 2))
                    }
                    rightBtn.apply {
                        text = if (rightText.isNullOrEmpty()) {
                            context.getString(R.string.common_button_title_confirm)
                        } else {
                            rightText
                        }
                        setOnClickListener(app.ui.clicks.ClickHandler(baseDialog, this@TwoButtonMessageBinder, 1))
                    }

                }

            }
        }
    }

    /**
     * Adds nothing to TwoButtonMessageBinder.
     */
    class DefaultTwoButtonMessageBinder(
        title: String,
        message: String,
        leftText: String,
        leftCallback: (() -> Unit)?,
        rightText: String,
        rightCallback: (() -> Unit)?,
        centered: Boolean
    ) : TwoButtonMessageBinder(title, message, leftText, leftCallback, rightText, rightCallback, centered)

}
