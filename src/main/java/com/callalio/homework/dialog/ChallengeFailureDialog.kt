/*
 * Shows a centered, transparent-backed dialog after a failed challenge, offering one action button
 * and a close icon. The button's label and its callback are both picked by whether attempts is
 * above DEFAULT_INDEX. Above it, the button starts the retry callback; otherwise it runs the
 * finish callback. The close icon always runs the finish callback. Every path dismisses the dialog
 * after its callback.
 */
package com.callalio.homework.dialog

import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.callalio.common.dialog.CommonDialogFragment
import com.callalio.homework.R

/**
 * 描述：闯关失败弹窗
 **/
class ChallengeFailureDialog(
    val attempts: Int = DEFAULT_INDEX, //闯关次数
    private val challengeAgainCallback: () -> Unit = {}, //再次挑战的回调
    private val finishChallengeCallback: () -> Unit = {} //结束挑战的回调
) : CommonDialogFragment() {

    companion object {
        /**
         * This is the threshold for attempts: only values above 0 enable retry, so the default of
         * 0 and any negative count leave only the finish path.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_challenge_failure
    }

    override fun initView(view: View) {
        val closeTv: AppCompatImageView = view.findViewById(R.id.iv_dialog_challenge_failure_close)
        closeTv.setOnClickListener {
            finishChallengeCallback()
            dismiss()
        }
        val actionTv: AppCompatTextView = view.findViewById(R.id.tv_dialog_challenge_failure)
        // For example, attempts = 2 shows the retry label, and attempts = 0 shows the return
        // label.
        if (attempts > DEFAULT_INDEX) actionTv.text = "再挑战"
        else actionTv.text = "回到活动页"
        actionTv.setOnClickListener {
            // This repeats the label's comparison, so the callback the button fires always matches
            // the text it shows.
            if (attempts > DEFAULT_INDEX) challengeAgainCallback() else finishChallengeCallback()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        val dialog = dialog
        // This runs in onStart, when the dialog's window exists. If dialog is null, no window
        // settings are applied.
        dialog?.window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            val layoutParams = attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
        }
    }

}
