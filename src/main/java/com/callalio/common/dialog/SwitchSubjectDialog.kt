/*
 * Presents a bottom sheet for switching study level and subject. newInstance stores only the
 * serializable level list. onCreate restores the current choice from the values stored under
 * STUDY_LEVEL_ID and SUBJECT_ID, sets each level's and subject's checked flag, and copies the
 * current level's subjects into the list the subject adapter wraps. initView attaches two 3-column
 * grids and the confirm and close handlers, and onStart shapes the window as a full-width bottom
 * panel.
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
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import app.click.DispatchClickListener
import app.ui.adapter.StageVersionAdapter
import app.ui.adapter.SubjectBeanAdapter
import app.ui.click.ListItemClickHandler
import app.ui.click.SelectionClickListener2
import app.util8.PrefsHelper
import com.callalio.common.R
import com.callalio.common.bean.SubjectsResponse
import java.io.Serializable

class SwitchSubjectDialog : CommonDialogFragment() {

    private var context: Context? = null
    private var studyLevelId: Int = 0
    private var subjectId: Int = 0
    @JvmField
    val studyLevels = ArrayList<SubjectsResponse?>()
    @JvmField
    val subjects = ArrayList<SubjectsResponse.SubjectsBean>()
    /** studyLevels and subjects under the names the stage tap reads. */
    val stageList get() = studyLevels
    val subjectList get() = subjects
    /**
     * Both adapters wrap the list instances filled in onCreate.
     */
    private val studyLevelAdapter = StageVersionAdapter(studyLevels, 0)
    val subjectAdapter = SubjectBeanAdapter(subjects)
    @JvmField
    var listener: OnConfirmListener? = null
    /** listener under the name the photo search result page sets. */
    var onSubjectSwitch by ::listener

    override fun getLayoutId(): Int {
        return R.layout.dialog_switch_level_subject
    }

    override fun initView(view: View) {
        val rvStudyLevel: RecyclerView = view.findViewById(R.id.rv_study_level)
        rvStudyLevel.layoutManager = GridLayoutManager(context, 3)
        studyLevelAdapter.setOnItemClickListener(ListItemClickHandler(this, 0))
        rvStudyLevel.adapter = studyLevelAdapter

        val rvSubject: RecyclerView = view.findViewById(R.id.rv_subject)
        rvSubject.layoutManager = GridLayoutManager(context, 3)
        subjectAdapter.setOnItemClickListener(SelectionClickListener2(this, 2))
        rvSubject.adapter = subjectAdapter

        val btnConfirm = view.findViewById<Button>(R.id.btn_confirm)
        val ivClose = view.findViewById<ImageButton>(R.id.iv_close)

        btnConfirm.setOnClickListener(DispatchClickListener(this, 10))
        ivClose.setOnClickListener(ClickDispatcher(this, 9))

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val stageList =
                requireArguments().get("STUDY_LEVEL_LIST") as MutableList<SubjectsResponse?>

            studyLevels.addAll(stageList)
            // The starting selection comes only from these stored values, since newInstance passes
            // no ids.
            studyLevelId = PrefsHelper.getInt("STUDY_LEVEL_ID")
            subjectId = PrefsHelper.getInt("SUBJECT_ID")

            studyLevels.forEach {
                it!!
                // Ids are Ints here and are compared directly. With stored level 2 and subject 11,
                // the level with stageId 2 is checked, its subject with id 11 is checked, and only
                // that level's subjects fill the grid. If no level matches, the subject grid stays
                // empty.
                if (it.stageId == studyLevelId) {
                    it.checked = true
                    it.subjects.forEach { subject ->
                        subject.checked = subject.id == subjectId
                    }
                    subjects.addAll(it.subjects)
                } else {
                    it.checked = false
                    it.subjects.forEach { subject ->
                        subject.checked = subject.selected
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        dialog!!.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Same window setup as the stage-grade dialog except for the BottomDialogAnimation2
        // animation style.
        dialog!!.window!!.setWindowAnimations(R.style.BottomDialogAnimation2)
        dialog!!.window!!.attributes.gravity = Gravity.BOTTOM
        // Reassigning attributes applies the gravity set on the params object above.
        val lp = dialog!!.window!!.attributes
        dialog!!.window!!.attributes = lp
    }

    // Adds the dialog and commits allowing state loss
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Commits allowing state loss, so showing the dialog after the host has saved its state
        // does not throw.
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    interface OnConfirmListener {
        /**
         * Receives a label string, the level id and the subject name of the confirmed pick.
         */
        fun onConfirm(label: String, studyLevelId: Int, subjectName: String)
    }

    companion object {

        fun newInstance(studyLevelList: List<SubjectsResponse>?): SwitchSubjectDialog {
            val args = Bundle()
            val fragment = SwitchSubjectDialog()
            // Casting a null list to Serializable throws here.
            args.putSerializable("STUDY_LEVEL_LIST", studyLevelList as Serializable)
            fragment.arguments = args
            return fragment
        }
    }
}
