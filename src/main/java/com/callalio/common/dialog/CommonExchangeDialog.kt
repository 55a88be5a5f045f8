/*
 * Builds a confirmation dialog whose text and buttons depend on `mode` and on the fields the
 * caller sets before showing it. `onCreateView` inflates the layout and picks a background from
 * the stored eye-mode flag. It then fills the title, message and buttons. `MODE_CONFIRM` wraps the
 * message in a spend-confirmation sentence and shows both buttons. Mode 1 shows the message with
 * `subMessage` in the sub-remark view. Any other mode shows one card button and a tappable
 * card-list line. The positive and negative handlers run `onConfirm` or `onCancel` before
 * dismissing, and `onStart` stretches the window to the display width on a transparent background.
 */
package com.callalio.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.callalio.common.R
import app.util8.PrefsHelper
import app.ui.click.ColoredLinkSpan
import app.ui.click.LinkColorSpan
import util.WindowUtils

class CommonExchangeDialog : DialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
        const val MODE_CONFIRM = 0
    }

    /**
     * Read once in `onCreateView`, so the mode and the text fields below must be set before the
     * view is created; later changes are not shown.
     */
    var mode = MODE_CONFIRM
    var title = ""
    var message: CharSequence = ""
    var subMessage = ""
    var tipText = ""

    var positiveText = ""
    var negativeText = ""
    private var linkSuffix = ""

    /**
     * Runs on a positive-button tap before the dialog is dismissed; when null, the tap only
     * dismisses.
     */
    @JvmField
    var onConfirm: (() -> Unit)? = null
    @JvmField
    var onCancel: (() -> Unit)? = null

    /**
     * Uses `commitAllowingStateLoss`, so showing after the host has saved its state does not
     * throw; the dialog can then be missing after a state restore. Returns the transaction's
     * commit id.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    /**
     * Returns the same instance so calls can be chained, for example
     * `CommonExchangeDialog().setMessage(text)`.
     */
    fun setMessage(message: CharSequence): CommonExchangeDialog {
        this.message = message
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root's layout params are not applied from a container;
        // the window size is set in `onStart` instead.
        val view = inflater.inflate(R.layout.layout_dialog_common_change, null, false)
        view?.run {

            // Falls back to false when the `"EYES_MODE"` key was never stored, which gives the
            // white background.
            val isEyesMode = PrefsHelper.getBoolean2("EYES_MODE", false)
            val contentView = findViewById<FrameLayout>(R.id.change_content)
            if (isEyesMode) {
                contentView.setBackgroundColor(resources.getColor(R.color.colorPrimarySecond))
            } else {
                contentView.setBackgroundColor(resources.getColor(R.color.colorWhite))
            }

            val titleView = findViewById<TextView>(R.id.change_title)
            val messageView = findViewById<TextView>(R.id.change_message)
            val remarkView = findViewById<TextView>(R.id.change_remark)
            val subMessageView = findViewById<TextView>(R.id.change_submessage)
            val subRemarkView = findViewById<TextView>(R.id.change_sub_remark)
            val positiveButton = findViewById<TextView>(R.id.change_btnPositive)
            val negativeButton = findViewById<TextView>(R.id.change_btnNegative)
            val cardMessageView = findViewById<TextView>(R.id.card_message)
            val cardSubMessage = findViewById<TextView>(R.id.card_submessage)
            val cardButton = findViewById<TextView>(R.id.card_btn)

            // Blank means empty or whitespace only, so a title of `"  "` is hidden too.
            if (title.isBlank()) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = title
            }

            // With a blank message none of the mode branches run, so the remark, tip, buttons and
            // card views keep the visibility the layout gives them.
            if (message.isBlank()) {
                messageView.visibility = View.GONE
            } else {
                if (MODE_CONFIRM == mode) {
                    // The remark is shown only when a title exists, and it shows `subMessage`, not
                    // the title.
                    if (title.isBlank()) {
                        remarkView.visibility = View.GONE
                    } else {
                        remarkView.visibility = View.VISIBLE
                        remarkView.text = subMessage
                    }
                    // the tip under the question, e.g. how long the gift stays valid
                    subMessageView.visibility = if (tipText.isBlank()) View.GONE else View.VISIBLE
                    // The text is assigned even when the view is hidden, so an empty `tipText`
                    // leaves it empty.
                    subMessageView.text = tipText
                    positiveButton.visibility = View.VISIBLE
                    negativeButton.visibility = View.VISIBLE
                    cardButton.visibility = View.GONE
                    val messageSpannable = SpannableString(message)
                    // Colours the whole message, from 0 to its length, so only the amount part of
                    // the sentence carries the link colour.
                    messageSpannable.setSpan(LinkColorSpan(context), 0, message.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    // Appended onto whatever text the layout gives the view, producing "是否确认花费 " +
                    // message + `linkSuffix`.
                    messageView.append("是否确认花费 ")
                    messageView.append(messageSpannable)
                    messageView.append(linkSuffix)
                    // `LinkMovementMethod` lets spans in the text receive taps, and the
                    // transparent highlight hides the pressed background on them.
                    messageView.movementMethod = LinkMovementMethod.getInstance()
                    messageView.highlightColor = Color.TRANSPARENT
                } else if (1 == mode) {
                    messageView.text = message
                    subRemarkView.visibility = View.VISIBLE
                    subRemarkView.text = subMessage
                } else {
                    positiveButton.visibility = View.GONE
                    negativeButton.visibility = View.GONE
                    cardButton.visibility = View.VISIBLE
                    cardMessageView.visibility = View.VISIBLE
                    remarkView.visibility = View.GONE
                    messageView.text = message
                    val cardSpannable = SpannableString("<我的卡券>")
                    // The range 0 to 6 covers all six characters of `"<我的卡券>"`, angle brackets
                    // included.
                    cardSpannable.setSpan(ColoredLinkSpan(context), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    cardMessageView.append("您可以在")
                    cardMessageView.append(cardSpannable)
                    cardMessageView.append("中查看")
                    cardMessageView.movementMethod = LinkMovementMethod.getInstance()
                    cardMessageView.highlightColor = Color.TRANSPARENT
                }
                messageView.visibility = View.VISIBLE
            }

            // Falls back to the string resource when `positiveText` is blank; the negative button
            // below does the same with its own resource.
            positiveButton.text = if (positiveText.isBlank()) context.getString(R.string.str_confirm) else positiveText
            positiveButton.setOnClickListener {
                onConfirm?.invoke()
                // The callback runs first, then the dialog closes if it still exists; when
                // `dialog` is null, nothing is dismissed.
                dialog?.run { this.dismiss() }
            }

            negativeButton.text = if (negativeText.isBlank()) context.getString(R.string.str_cancel) else negativeText
            negativeButton.setOnClickListener {
                onCancel?.invoke()
                dialog?.run { dismiss() }
            }

            // Only dismisses; neither `onConfirm` nor `onCancel` runs for the card button.
            cardButton.setOnClickListener {
                dialog?.run { dismiss() }
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.run {
            // These metrics are overwritten on the next lines with the real display size, so the
            // width set below is the display width while the height keeps the window's current
            // attribute height.
            val metrics = WindowUtils.getMetrics(this, Gravity.CENTER)

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            setLayout(metrics.widthPixels, attributes.height)
        }
    }

}
