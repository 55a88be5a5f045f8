/*
 * Builds a message dialog in one of two layouts chosen by loading, keeps references to its
 * progress bar, progress text and button views, and forwards confirm and dismiss events to
 * optional callbacks. Set message and loading before calling show2, because they are read only
 * when the layout binds. setProgress has no effect until then, since the view fields and context
 * are filled only inside onBind.
 */
package app.ui.click

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import com.kongzue.dialogx.util.views.MaxRelativeLayout
import com.callalio.paper.R

class ProgressMessageDialog {
    @JvmField
    var context: Context? = null
    var loading = false
    var message = ""
    var dialog: MessageDialog? = null


    fun show2() {
        // With loading true, the layout has a scroll area and no close button, and the dialog
        // cannot be cancelled; with false, it has a close button and can be cancelled.
        val lid = if (loading) R.layout.dialog_loading_custom else R.layout.dialog_loading_custom1
        dialog = MessageDialog.build(object : OnBindView<MessageDialog>(lid) {
            override fun onBind(dialog: MessageDialog, v: View) {
                // Context is captured here, so setProgress has no context for its text until the
                // dialog has bound.
                context = v.context

                // 移除对话框窗口的背景
                val rootContainer = findDialogRoot(v)
                rootContainer.background = null
                // 移除自定义视图的背景
                val bottomLineTv = v.findViewById<View>(R.id.bottom_line_tv)
                bottomLineTv?.background = null
                if (loading) {
                    val titleTv = v.findViewById<TextView>(R.id.message_tip)
                    titleTv.text = message
                    val cancelTv = v.findViewById<TextView>(R.id.cancel_tv)
                    cancelTv.setOnClickListener {
                        dialog.dismiss()
                    }

                    // promptLayout is the scroll view here but the confirm button in the other
                    // mode.
                    promptLayout = v.findViewById(R.id.console_scrollView)
                    buttonBar = v.findViewById(R.id.cancel_tv_container)
                    progressBar = v.findViewById(R.id.progress_bar)
                    progressText = v.findViewById(R.id.progress_text)
                    val coverBtn = v.findViewById<TextView>(R.id.cover_train_btn)
                    coverBtn.setOnClickListener {
                        onConfirm?.invoke()
                    }

                    dialog.setCancelable(false)
                } else {
                    buttonBar = v.findViewById(R.id.cancel_tv_container)
                    progressBar = v.findViewById(R.id.progress_bar)
                    progressText = v.findViewById(R.id.progress_text)
                    val titleTv = v.findViewById<TextView>(R.id.message_tip)
                    titleTv.text = message
                    val coverBtn = v.findViewById<TextView>(R.id.cover_train_btn)
                    promptLayout = coverBtn
                    coverBtn.setOnClickListener {
                        onConfirm?.invoke()
                    }
                    v.findViewById<View>(R.id.btn_close).setOnClickListener {
                        dialog.dismiss()
                    }

                    dialog.setCancelable(true)
                }
            }
        }).show()
        // The lifecycle callback is attached after show() returns, and it forwards every
        // dismissal, whatever the cause, to onDismiss.
        dialog?.setDialogLifecycleCallback(object : DialogLifecycleCallback<MessageDialog>() {
            override fun onDismiss(dialog: MessageDialog) {
                super.onDismiss(dialog)
                this@ProgressMessageDialog.onDismiss?.invoke()
            }
        })
    }

    @JvmField
    var progressBar: ProgressBar? = null
    @JvmField
    var progressText: TextView? = null
    @JvmField
    var promptLayout: View? = null
    @JvmField
    var buttonBar: View? = null
    var onConfirm: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    // 递归查找对话框根布局
    fun findDialogRoot(view: View): View {
        // Walks up the parents until it finds one that is a MaxRelativeLayout and returns that
        // parent; the cast throws if it runs out of View parents first.
        val parent = view.parent as View
        return if (view.parent !is MaxRelativeLayout) {
            findDialogRoot(parent)
        } else {
            parent
        }
    }

    fun setProgress(progress: Int) {
        progressBar?.progress = progress
        // For example, progress 40 sets the bar to 40 and formats the string resource with "40%";
        // if context is null, the text is set to null.
        progressText?.text = context?.getString(R.string.ai_progress_with_percent, "$progress%")
    }
}
