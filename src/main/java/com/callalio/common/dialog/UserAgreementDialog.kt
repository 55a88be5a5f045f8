/*
 * A dialog fragment asks the user to accept or reject the user agreement and privacy policy, and
 * reports the outcome through an optional AgreementListener. onCreateView builds one line of text
 * from plain strings and two clickable spans, onStart sizes the window, and onResume stops outside
 * taps and the back key from closing it. Accept reports onAgree and dismisses at once, while
 * reject first opens a confirmation dialog and reports onRefuse only from that dialog's callback.
 */
package com.callalio.common.dialog

import app.dialog.ClickAction
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import app.ui.click.PrivacyPolicyClickSpan
import app.ui.click.UserAgreementClickListener
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper
import com.callalio.common.R
import app.callback.BasketClickCallback
import app.loading.DialogBuilder

class UserAgreementDialog : DialogFragment(), View.OnClickListener {

    private var mContext: Context? = null

    private lateinit var agreementView: TextView

    /**
     * Optional; when null, accepting or refusing still dismisses the dialog but reports nothing.
     */
    var agreementListener: AgreementListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_user_agreement, container)

        agreementView = root.findViewById(R.id.tv_agreement)

        val btnReject = root.findViewById<Button>(R.id.btn_reject)
        val btnAccept = root.findViewById<Button>(R.id.btn_accept)

        btnReject.setOnClickListener(this)
        btnAccept.setOnClickListener(this)

        val agreementClick = UserAgreementClickListener(this, requireContext())
        val privacyClick = PrivacyPolicyClickSpan(this, requireContext())

        val agreementContent = getString(R.string.main_jzjxt_agreement)
        val privacyContent = getString(R.string.main_privacy_policy)

        val agreeSpan = SpannableString(agreementContent)
        val privacySpan = SpannableString(privacyContent)

        // Each span covers its whole string, so every character of the linked title responds to
        // taps.
        agreeSpan.setSpan(agreementClick, 0, agreementContent.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        privacySpan.setSpan(privacyClick, 0, privacyContent.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // The pieces are appended in a fixed order: leading text, agreement link, joining text,
        // privacy link, trailing text. Reordering these calls reorders the sentence.
        agreementView.append(getString(R.string.dialog_user_agreement_item_11))
        agreementView.append(agreeSpan)
        agreementView.append(getString(R.string.privacy_agreement_3))
        agreementView.append(privacySpan)
        agreementView.append(getString(R.string.dialog_user_agreement_item_14))

        // LinkMovementMethod makes the text view pass taps on to the spans' click handlers. The
        // transparent highlight keeps a tapped link from showing a colored background.
        agreementView.movementMethod = LinkMovementMethod.getInstance()
        agreementView.highlightColor = Color.TRANSPARENT

        return root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume. Together with BackKeyListener it leaves the two buttons as
        // the only way out, and the transparent window background lets the layout's own background
        // show.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setOnKeyListener(BackKeyListener())
    }

    override fun onStart() {
        super.onStart()
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        // The width is 90 percent of the screen width, so 1080 px gives 972 px. The height stays
        // whatever the window already has.
        dialog!!.window!!.setLayout((metrics.widthPixels * 0.9).toInt(), dialog!!.window!!.attributes.height)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // commitAllowingStateLoss lets the dialog be shown after the host has saved its state,
        // where a plain commit would throw. The commit's id is returned.
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    override fun onClick(v: View) {
        DataAutoTrackHelper.trackViewOnClick(v)
        when (v.id) {
            R.id.btn_accept -> {
                agreementListener?.onAgree()
                dismiss()
            }
            R.id.btn_reject -> {
                // The host activity must be an AppCompatActivity, or the cast throws. This dialog
                // stays open while the confirmation is shown.
                val confirmDialog = DialogBuilder.create(
                    activity as AppCompatActivity,
                    getString(R.string.dialog_agreement_reject_title),
                    getString(R.string.dialog_agreement_reject_content),
                    getString(R.string.dialog_agreement_reject_confirm),
                    getString(R.string.dialog_agreement_reject_cancel)
                )
                confirmDialog.cancelListener = ClickAction.AGREEMENT_CLICK
                confirmDialog.show()
                // Refusal is reported only when the confirmation dialog invokes this callback,
                // which then also dismisses the agreement dialog.
                confirmDialog.listener = BasketClickCallback {
                    agreementListener?.onRefuse()
                    dismiss()
                }
            }
        }
    }

    interface AgreementListener {
        fun onAgree()
        fun onRefuse()
    }

    // Consumes the back key so the dialog cannot be dismissed with it
    class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(p0: DialogInterface?, keyCode: Int, p2: KeyEvent?): Boolean {
            // Only the key code is checked, so both the down and up events of back are consumed,
            // and every other key returns false and passes on.
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    companion object
}
