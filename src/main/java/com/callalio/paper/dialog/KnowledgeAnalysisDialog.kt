/*
 * Shows a bottom-anchored panel laid out from dialog_knowledge_analysis, with a single button that
 * dismisses it. CommonDialogFragment inflates the layout from getLayoutId and passes it to
 * initView. onStart then sizes and anchors the window, and show commits the transaction with state
 * loss allowed.
 */
package com.callalio.paper.dialog

import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.FragmentTransaction
import com.callalio.common.dialog.CommonDialogFragment
import com.callalio.paper.R

/**
 * 知识点分析
 */
class KnowledgeAnalysisDialog : CommonDialogFragment() {
    companion object {
        const val defaultCode = 0
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_knowledge_analysis
    }

    override fun initView(v: View) {
        val btn = v.findViewById<ImageButton>(R.id.btn)
        btn.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // The 90% width set here is replaced below by the full display width once the attributes
        // are written back.
        dialog!!.window!!.setLayout((dm.widthPixels * 0.9).toInt(), dialog!!.window!!.attributes.height)
        dialog!!.window!!.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setWindowAnimations(R.style.AnimStyle2)
            val attributes = it.attributes
            attributes.gravity = Gravity.BOTTOM
            attributes.width = resources.displayMetrics.widthPixels
            it.attributes = attributes
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }



}
