/*
 * Lists per-student gain rates in a vertical RecyclerView inside a bottom-anchored panel with a
 * close button. The list given to the constructor is captured by a lazily built
 * StudentGainRateAdapter, which initView attaches to the RecyclerView. onStart sizes the window,
 * and show commits the transaction with state loss allowed. When the dialog is built through the
 * no-arg constructor, the adapter receives an empty list.
 */
package com.callalio.paper.dialog

import app.adapter4.StudentGainRateAdapter
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.callalio.common.dialog.CommonDialogFragment
import com.callalio.paper.R
import com.callalio.paper.bean.AnalysisStudentGainRateBean

/**
 * 知识点分析
 */
class KnowledgeAnalysisStudentDialog(analysisStudentList:List<AnalysisStudentGainRateBean>) : CommonDialogFragment() {

    /**
     * A no-arg constructor for framework recreation; the recreated dialog lists no students.
     */
    constructor() : this(ArrayList())

    /**
     * Built on first access in initView, so one dialog instance keeps the same adapter, holding
     * the constructor list, each time its view is set up.
     */
    private val adapter by lazy {
        StudentGainRateAdapter(analysisStudentList)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_knowledge_analysis_student
    }

    override fun initView(v: View) {
        val btn = v.findViewById<ImageButton>(R.id.btn)
        val recyclerView = v.findViewById<RecyclerView>(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = OrientationHelper.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()

        btn.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // Uses the same sizing as the other bottom panels: 90% of the width first, then the full
        // width from resources once the attributes are written back.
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
