/*
 * Presents a bottom sheet for picking a stage, a grade and, when identityId is 1, a subject.
 * newInstance packs a serializable stage list and optional ids into the arguments. onCreate
 * unpacks them, marks the matching stage and copies its subjects and grades into the flat lists
 * the adapters already wrap. initView reapplies selection flags, attaches three 3-column grids and
 * sets the confirm and close handlers, and onStart shapes the window.
 */
package com.callalio.common.dialog

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewClickHandler
import app.ui.adapter.FilterAdapter
import app.ui.adapter.GradeItemAdapter
import app.ui.adapter.StageAdapter
import app.ui.click.ItemClickHandler
import app.ui.click.ItemClickHandler2
import app.ui.click.SelectionClickListener2
import app.util8.PrefsHelper
import com.callalio.common.R
import com.callalio.common.bean.GradeBean
import com.callalio.common.bean.StageBean
import com.callalio.common.bean.kt.SubjectBean
import java.io.Serializable
import ui.click.DispatchClickListener

class SwitchStageGradeSubjectDialog : CommonDialogFragment() {

    /**
     * Set in onAttach and passed to the grid layout managers; it is null before attachment.
     */
    private var context: Context? = null

    var stageId: Int = 0
    var gradeId: Int = 0
    private var subjectId: Int = 0

    @JvmField
    var identityId: Int = 0

    @JvmField
    val stages = ArrayList<StageBean?>()
    @JvmField
    val subjects = ArrayList<SubjectBean>()
    @JvmField
    val grades = ArrayList<GradeBean>()
    /** grades under the name the grade tap (ItemClickHandler2) reads. */
    val gradeList get() = grades

    /**
     * These adapters wrap the same list instances that onCreate fills, so rows added there are
     * what the grids display.
     */
    private val stageAdapter = StageAdapter(stages)
    val subjectAdapter = FilterAdapter(subjects, 0)
    val gradeAdapter = GradeItemAdapter(grades)
    @JvmField
    var listener: OnConfirmListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_switch_stage_grade_subject
    }

    override fun initView(view: View) {
        val llSubject: LinearLayout = view.findViewById(R.id.ll_subject)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)


        // Only identityId 1 shows the subject row; 0, the value used when no id was passed, hides
        // it.
        if (identityId == 1) {
            llSubject.visibility = View.VISIBLE
        } else {
            llSubject.visibility = View.GONE
        }

        tvTitle.text = "信息设置"

        val rvStudyLevel: RecyclerView = view.findViewById(R.id.rv_study_level)
        rvStudyLevel.layoutManager = GridLayoutManager(context, 3)
        stageAdapter.itemSelectListener = SelectionClickListener2(this, 1)
        rvStudyLevel.adapter = stageAdapter

        val rvSubject: RecyclerView = view.findViewById(R.id.rv_subject)
        rvSubject.layoutManager = GridLayoutManager(context, 3)
        subjectAdapter.itemSelectListener = ItemClickHandler(this, 0)
        // Re-marks subjects by comparing subjectId as text with each String id: subjectId 5
        // selects only id "5".
        subjects.forEach {
            it.selected = subjectId.toString() == it.id
        }
        rvSubject.adapter = subjectAdapter
        subjectAdapter.notifyDataSetChanged()

        // gradeId 0 selects the first grade and compares 0 with the rest, so grades with ids "7"
        // and "8" end with only "7" selected. gradeId 8 selects only "8".
        grades.forEachIndexed { index, grade_Bean ->
            if (gradeId == 0 && index == 0) {
                grade_Bean.selected = true
            } else {
                grade_Bean.selected = gradeId.toString() == grade_Bean.id
            }
        }
        val rvGrade: RecyclerView = view.findViewById(R.id.rv_grade)
        rvGrade.layoutManager = GridLayoutManager(context, 3)

        gradeAdapter.itemSelectListener = ItemClickHandler2(this, 0)
        rvGrade.adapter = gradeAdapter

        val btnConfirm = view.findViewById<Button>(R.id.btn_confirm)
        val ivClose = view.findViewById<ImageButton>(R.id.iv_close)

        btnConfirm.setOnClickListener(DispatchClickListener(this, 7))

        ivClose.setOnClickListener(ViewClickHandler(this, 7))

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The list is cast without a check, and a missing STUDY_LEVEL_LIST makes the cast of
            // null to a non-null type throw. Absent ids read as null and become 0.
            val stageList = requireArguments().get("STUDY_LEVEL_LIST") as MutableList<StageBean?>
            stageId = requireArguments().get("STAGE_ID") as Int? ?: 0
            subjectId = requireArguments().get("SUBJECT_ID") as Int? ?: 0
            gradeId = requireArguments().get("GRADE_ID") as Int? ?: 0
            identityId = requireArguments().get("IDENTITY_ID") as Int? ?: 0

            stages.addAll(stageList)
            // 0 means no stage id was passed, so the value PrefsHelper returns for STUDY_LEVEL_ID
            // is used instead.
            if (stageId == 0) {
                stageId = PrefsHelper.getInt("STUDY_LEVEL_ID")
            }
            // Every entry must be non-null, or the `!!` below throws. Only a stage matching
            // stageId supplies subjects and grades. A stageId that no stage lists falls back to
            // the stored level; a stage matched in that branch adds its subjects and grades, and
            // leaves their flags unchanged.
            stages.forEach {
                it!!
                // Stage ids are Strings, so the Int id is compared as text: stageId 3 matches "3".
                // The matched stage's subject and grade flags are reset from the passed ids before
                // being copied.
                if (it.stageId == stageId.toString()) {
                    it.selected = true
                    it.subjects?.forEach { subject ->
                        subject.selected = subject.id == subjectId.toString()
                    }
                    it.subjects?.let { it1 -> subjects.addAll(it1) }
                    it.grades?.let { gradeList ->
                        gradeList.forEach { grade ->
                            grade.selected = grade.id == gradeId.toString()
                        }
                        grades.addAll(gradeList)
                    }
                } else if (stages.none { stage -> stage!!.stageId == stageId.toString() }) {
                    // Fall back to the stored study level
                    stageId = PrefsHelper.getInt("STUDY_LEVEL_ID")
                    if (it.stageId == stageId.toString()) {
                        it.selected = true
                        it.subjects?.let { it1 -> subjects.addAll(it1) }
                        it.grades?.let { it1 -> grades.addAll(it1) }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // Full-screen flag, full width with content height, transparent background, the
        // BottomDialogAnimation style and bottom gravity.
        dialog!!.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.window!!.setWindowAnimations(R.style.BottomDialogAnimation)
        // attributes returns the window's params object, and assigning it back below applies this
        // gravity change through setAttributes.
        dialog!!.window!!.attributes.gravity = Gravity.BOTTOM
        val lp = dialog!!.window!!.attributes
        dialog!!.window!!.attributes = lp
    }

    // Adds the dialog and commits allowing state loss
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // commitAllowingStateLoss lets the dialog be added after the host has saved its state,
        // where a plain commit would throw. It returns the commit's id.
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    /**
     * Callback carrying the chosen stage, grade and subject as id-and-name pairs.
     */
    interface OnConfirmListener {
        fun onConfirm(
            studyLevelId: Int,
            studyLevelName: String,
            gradeId: Int,
            gradeName: String,
            subjectId: Int,
            subjectName: String
        )
    }

    companion object {

        /**
         * A null studyLevelList fails the cast to Serializable. Null ids are not stored, so
         * onCreate reads them as 0.
         */
        fun newInstance(
            studyLevelList: List<StageBean>?,
            studyLevelId: Int?,
            gradeId: Int?,
            subjectId: Int?,
            identityId: Int?
        ): SwitchStageGradeSubjectDialog {
            val args = Bundle()
            val fragment = SwitchStageGradeSubjectDialog()
            args.putSerializable("STUDY_LEVEL_LIST", studyLevelList as Serializable)
            studyLevelId?.let { args.putInt("STAGE_ID", it) }
            gradeId?.let { args.putInt("GRADE_ID", it) }
            subjectId?.let { args.putInt("SUBJECT_ID", it) }
            identityId?.let { args.putInt("IDENTITY_ID", it) }
            fragment.arguments = args
            return fragment
        }
    }
}
