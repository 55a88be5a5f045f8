/*
 * Shows a full-width bottom sheet with two three-column grids: study levels on top and the
 * subjects of the chosen level below. onCreate fills both lists from the "STUDY_LEVEL_LIST"
 * argument and the IDs stored in SpUtil. initView then hands those same list objects to the
 * adapters. Tapping a level swaps the subject list in place. Tapping a subject closes the sheet
 * and passes its name, ID and icon to listener.
 */
package com.callalio.main.dialog

import adapter.StudyLevelAdapter
import adapter.SubjectAdapter
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callalio.common.bean.SubjectsResponse
import com.callalio.common.bean.SubjectsResponse.SubjectsBean
import com.callalio.common.dialog.CommonDialogFragment
import com.callalio.main.R
import util.SpUtil

class SwitchSubjectDialog : CommonDialogFragment() {

    interface SelectionListener {
        fun onSubjectSelected(subjectName: String,subjectID:Int,subjectIcon:String)
    }

    companion object {
        private const val DEFAULT_ID = 0
    }

    private var studyLevelId = DEFAULT_ID
    private var subjectId = DEFAULT_ID

    var listener: SelectionListener? = null

    /**
     * Shadows Fragment's context and is set in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    private val studyLevels = ArrayList<SubjectsResponse>()
    private val subjects = ArrayList<SubjectsBean>()

    override fun getLayoutId(): Int = R.layout.switch_subject_dialog

    /**
     * The adapters wrap the very list objects above, so clear/addAll on those lists shows after
     * notifyDataSetChanged, while assigning new lists would leave the adapters on the old ones.
     */
    private val studyLevelAdapter = StudyLevelAdapter(studyLevels, 0)
    private val subjectAdapter = SubjectAdapter(subjects)

    override fun initView(view: View) {
        // it is the tapped level's position; the subject list's contents are replaced with that
        // level's subjects.
        studyLevelAdapter.onItemClickListener = { subjects.run {
            clear()
            addAll(studyLevels[it].subjects) //更新学科列表
            subjectAdapter.notifyDataSetChanged()
        } }
        view.findViewById<RecyclerView>(R.id.rv_study_level).run {
            layoutManager = GridLayoutManager(this@SwitchSubjectDialog.context, 3)
            adapter = studyLevelAdapter
        }
        // dismiss runs first, yet subjects[it] is still readable because the list is not cleared;
        // a null id throws at !!, and a null icon becomes "".
        subjectAdapter.onItemClickListener = {     dismiss()
            listener?.onSubjectSelected(subjects[it].subjectName, subjects[it].id!!, subjects[it].icon ?: "")
        }
        view.findViewById<RecyclerView>(R.id.rv_subject).run {
            layoutManager = GridLayoutManager(this@SwitchSubjectDialog.context, 3)
            adapter = subjectAdapter
        }
        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<ImageButton>(R.id.ib_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Unchecked cast: a missing key or a value that is not such a list throws here.
            // Without arguments both lists stay empty.
            studyLevels.addAll(requireArguments().get("STUDY_LEVEL_LIST") as MutableList<SubjectsResponse>)
            studyLevelId = SpUtil.getInt("STUDY_LEVEL_ID")
            subjectId = SpUtil.getInt("SUBJECT_ID")
            // Example: stored level 2 and subject 5 mark the level whose stageId is 2, mark only
            // its subject with id 5, and load that level's subjects into the lower grid. Other
            // levels are unmarked, and their subjects take checked from selected. If no level
            // matches, the subject grid starts empty.
            studyLevels.forEach { level ->
                if (level.stageId != null && level.stageId == studyLevelId) {
                    level.checked = true
                    level.subjects.forEach {
                        it.checked = it.id != null && it.id == subjectId
                    }
                    subjects.addAll(level.subjects)
                } else {
                    level.checked = false
                    level.subjects.forEach {
                        it.checked = it.selected
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // Fullscreen hides the status bar while the sheet is shown.
        dialog!!.window!!.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog!!.window!!.run {
            // With bottom gravity the dialog becomes a full-width sheet.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(R.style.ActionSheetDialogAnimation)
            val params = attributes
            params.gravity = Gravity.BOTTOM
            attributes = params
        }
    }

    /**
     * commitAllowingStateLoss lets the sheet be shown even after the host has saved its state,
     * without throwing; the commit's ID is returned.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }
}
