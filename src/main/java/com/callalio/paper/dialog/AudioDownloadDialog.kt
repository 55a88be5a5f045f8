/*
 * Presents a bottom sheet with three download choices and buttons that close it. The three option
 * views act like a radio group that can also be fully cleared: tapping one toggles its own
 * selected state and deselects the other two. onCreateView builds and wires the view, onStart
 * sizes and anchors the window, and show commits the transaction with state loss allowed.
 */
package com.callalio.paper.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.callalio.paper.R

/**
 * 音频下载弹窗
 */
class AudioDownloadDialog : DialogFragment() {
    companion object {
        const val defaultCode = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {



        val view = inflater.inflate(R.layout.dialog_audio_download, container)
        if (view != null) {
            //存为
            val saveAsOtherLayout = view.findViewById<View>(R.id.btn)
            //哑音音频
            val muteMp3Layout = view.findViewById<TextView>(R.id.mute_mp3_layout)
            //仅有字幕+词汇表
            val subtitleVocabularyLayout = view.findViewById<TextView>(R.id.subtitle_vocabulary_layout)
            //完整音频+字幕+词汇表
            val allLayout = view.findViewById<TextView>(R.id.all_layout)

            muteMp3Layout.setText(R.string.audio_layout_title)

            // The save button, like cancel, only dismisses the dialog.
            saveAsOtherLayout.setOnClickListener {
                dismiss()
            }
            muteMp3Layout.setOnClickListener {
                // Toggling lets a second tap on the same option clear it, so none may be selected,
                // and the other two are cleared on every tap.
                muteMp3Layout.isSelected = !muteMp3Layout.isSelected
                subtitleVocabularyLayout.isSelected = false
                allLayout.isSelected = false
            }
            subtitleVocabularyLayout.setOnClickListener {
                subtitleVocabularyLayout.isSelected = !subtitleVocabularyLayout.isSelected
                muteMp3Layout.isSelected = false
                allLayout.isSelected = false
            }
            allLayout.setOnClickListener {
                allLayout.isSelected = !allLayout.isSelected
                muteMp3Layout.isSelected = false
                subtitleVocabularyLayout.isSelected = false
            }
            view.findViewById<View>(R.id.btn_cancel).setOnClickListener {
                dismiss()
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // First sizes the window to 90% of the activity display width, for example 972 px on a
        // 1080 px screen, keeping its current height.
        dialog!!.window!!.setLayout((dm.widthPixels * 0.9).toInt(), dialog!!.window!!.attributes.height)
        dialog!!.window!!.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setWindowAnimations(R.style.AnimStyle2)
            val attributes = it.attributes
            attributes.gravity = Gravity.BOTTOM
            // This replaces the 90% width set above, so the sheet spans the full width reported by
            // resources.
            attributes.width = resources.displayMetrics.widthPixels
            it.attributes = attributes
        }
    }

    /**
     * Adds and commits the transaction itself with commitAllowingStateLoss, so showing after
     * onSaveInstanceState does not throw, though the dialog may then be lost when state is
     * restored; returns the commit id.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }



}
