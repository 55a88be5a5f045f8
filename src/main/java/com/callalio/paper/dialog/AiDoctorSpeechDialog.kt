/*
 * Shows a full-screen, bottom-anchored text box that gathers speech query results from a
 * QuesViewModel shared with the host activity and returns the edited text through onResult. Each
 * non-blank value from queryLiveData is appended to the box, joined by a full-width comma.
 * recognizedText keeps the combined string, so later results know whether to append or start
 * fresh. The delete icon clears both the field and recognizedText, and the confirm area reports
 * the current field text before dismissing.
 */
package com.callalio.paper.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.callalio.common.dialog.CommonDialogFragment
import com.callalio.paper.R
import app.paper.ui.QuesViewModel

/**
 * AiDoctorSpeechDialog is a dialog fragment that allows the user to input speech.
 */
class AiDoctorSpeechDialog(@JvmField val onResult: (String) -> Unit) : CommonDialogFragment() {


    @JvmField
    var recognizedText: String = ""

    /**
     * Scoped to the host activity, so this is the same QuesViewModel instance that other
     * activityViewModels users in that activity get.
     */
    val viewModel by activityViewModels<QuesViewModel>()


    override fun getLayoutId(): Int {
        return R.layout.dialog_ai_doctor_speech_error
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(v: View) {
        val editText = v.findViewById<AppCompatEditText>(R.id.editText)
        val speechLayout = v.findViewById<ConstraintLayout>(R.id.speech_layout)
        val confirmLayout = v.findViewById<ConstraintLayout>(R.id.confirm_layout)
        val deleteImage = v.findViewById<AppCompatImageView>(R.id.delete_image)

        confirmLayout.setOnClickListener {
            onResult.invoke(editText.text.toString())
            dismiss()
        }

        deleteImage.setOnClickListener {
            recognizedText = ""
            editText.setText("")
        }

        // Both listeners return true, which consumes every long press and touch on the speech
        // area, so no click or default handling runs there.
        speechLayout.setOnLongClickListener {
            true
        }

        speechLayout.setOnTouchListener { _, _ ->
            true
        }

        // 观察ViewModel中的LiveData对象,监听这个查询结果,展示方式是当语音查询的结果发生变化后,做一个贯性叠加的操作.
        viewModel.queryLiveData.observe(this@AiDoctorSpeechDialog) { result ->
            if (!result.isNullOrBlank()) {
                // The first result replaces the empty text, and later ones append to the current
                // field text, so manual edits are kept: with the field showing "a" and a result of
                // "b", recognizedText becomes "a，b".
                recognizedText = if (recognizedText.length == 0) result else editText.text.toString() + "，" + result
                editText.setText(recognizedText)
                editText.setSelection(editText.getText()?.length ?: 0)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            val dm = DisplayMetrics()
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setWindowAnimations(R.style.AnimStyle)
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // Width and height come from the activity's display metrics, so the window spans the
            // full screen.
            window.setLayout(dm.widthPixels, dm.heightPixels)
        }
    }

    companion object {
        /** The code app/ui3/ViewTouchListener's release branch reads; nothing in this version sets another. */
        @JvmField
        val defaultCode = 0
    }
}
