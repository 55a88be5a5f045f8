/*
 * Lets the user pick a study level and a subject from two three-column grids, starting from values
 * stored through PrefsHelper. It checks enjoyBeans to see whether a usable card exists for the
 * chosen subject. Grid taps go to ItemClickHandler3 and SubjectSelectListener, which receive this
 * dialog, the tip view and btnCancel. btnCancel reports subjectId and subject through
 * onSelectListener, while btnConfirm runs onConfirmClick. updateTips enables btnCancel only when
 * some bean for the current subjectId is available.
 */
package com.callalio.common.dialog

import com.callalio.common.bean.kt.SubjectBean
import app.ui.adapter.FilterAdapter
import app.ui.adapter.StageAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.SubjectSelectFunction
import app.ui.click.ItemClickHandler3
import app.ui.click.SubjectSelectListener
import com.callalio.common.bean.StageBean
import com.callalio.common.R
import com.callalio.common.bean.EnjoyBean
import app.util8.PrefsHelper
import util.isEmptyOrNull

class CommonCardSubjectDialog : DialogFragment() {

    /**
     * The initial selection is read from preferences when the dialog object is constructed, not
     * when it is shown.
     */
    @JvmField
    var subjectId = PrefsHelper.getInt2("SUBJECT_ID")
    @JvmField
    var studyLevel = PrefsHelper.getString2("STUDY_LEVEL")
    @JvmField
    var subject = PrefsHelper.getString2("SUBJECT")

    /**
     * Declared before the adapters, so StageAdapter and FilterAdapter hold these same list
     * objects; items added here are what the grids show.
     */
    @JvmField var studyLevels = ArrayList<StageBean>()
    @JvmField var subjects = ArrayList<SubjectBean>()
    var enjoyBeans = ArrayList<EnjoyBean>()
    var selectedIndex = 0

    private val studyLevelAdapter = StageAdapter(studyLevels)
    @JvmField val subjectAdapter = FilterAdapter(subjects, 0)
    var onSelectListener: SubjectSelectFunction? = null
    @JvmField
    var onConfirmClick: (() -> Unit)? = null
    var confirmText = ""
        set(value) { field = value }
    var cancelText = ""
        set(value) { field = value }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.common_dialog_card_select_subject, null, false)
        root?.apply {
            // In eye-protection mode the eye_fl frame gets the eyes-mode color instead of white.
            val eyesMode = PrefsHelper.getBoolean2("EYES_MODE", false)
            val flEyes: FrameLayout = findViewById(R.id.eye_fl)
            if (eyesMode) {
                flEyes.setBackgroundColor(resources.getColor(R.color.admin_eyes_mode_2))
            } else {
                flEyes.setBackgroundColor(resources.getColor(R.color.white))
            }

            val btnConfirm = findViewById<Button>(R.id.btn_confirm)
            val btnCancel = findViewById<Button>(R.id.btn_cancel)
            val tvTips = findViewById<TextView>(R.id.tv_tip)

            val rvStageAll: RecyclerView = findViewById(R.id.rv_study_level)
            rvStageAll.layoutManager = GridLayoutManager(context, 3)
            studyLevelAdapter.setOnItemClickListener(ItemClickHandler3(this@CommonCardSubjectDialog, tvTips, btnCancel, 0))
            rvStageAll.adapter = studyLevelAdapter

            val rvSubjectAll: RecyclerView = findViewById(R.id.rv_subject)
            rvSubjectAll.layoutManager = GridLayoutManager(context, 3)
            // Subject taps go to SubjectSelectListener with this dialog, the tip view and
            // btnCancel.
            subjectAdapter.setOnItemClickListener(SubjectSelectListener(this@CommonCardSubjectDialog, tvTips, btnCancel))
            rvSubjectAll.adapter = subjectAdapter

            btnConfirm.text = if (confirmText.isEmptyOrNull()) context.getString(R.string.common_cancel) else confirmText
            btnConfirm.setOnClickListener {
                onConfirmClick?.invoke()
                dismiss()
            }

            // btnCancel is the button that reports the selection, and it is the button updateTips
            // enables or disables.
            btnCancel.text = if (cancelText.isEmptyOrNull()) context.getString(R.string.common_confirm) else cancelText
            btnCancel.setOnClickListener {
                onSelectListener?.invoke(subjectId, subject)
                dismiss()
            }

            // The first tip state is computed from enjoyBeans as it stands when the view is
            // created.
            updateTips(tvTips, btnCancel)
        }
        return root
    }

    /**
     * Centered with a transparent background, at 95% of the display width: 1080 px gives 1026 px.
     */
    final override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            val dm = DisplayMetrics()
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            setLayout((dm.widthPixels * 0.95).toInt(), attributes.height)
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    /**
     * The button argument is the one gated by the card check. With subjectId 3 and beans [(3,
     * unavailable), (3, available)], the loop skips the first bean, matches the second, hides the
     * tip and enables the button. With [(3, unavailable), (5, available)], nothing matches, so the
     * tip shows and the button stays disabled.
     */
    fun updateTips(tvTips: TextView, btnConfirm: Button){
        if (enjoyBeans.isEmpty()) {
            tvTips.text = resources.getString(R.string.common_no_card)
            tvTips.visibility = View.VISIBLE
            btnConfirm.isEnabled = false
        }  else {
            var flag = false
            for (bean in enjoyBeans) {
                // debug text, not output anywhere
                val msg = "subjectId=${bean.subjectId}, available=${bean.available}"
                if (bean.subjectId == this.subjectId) {
                    if (bean.available) {
                        flag = true
                        break
                    }
                }
            }

            if (flag) {
                tvTips.visibility = View.GONE
                btnConfirm.isEnabled = true
            } else {
                // Which message appears depends on whether cancelText equals one specific label.
                tvTips.text = if (cancelText == "激活") resources.getString(R.string.common_no_card) else resources.getString(R.string.common_no_available_card)
                tvTips.visibility = View.VISIBLE
                btnConfirm.isEnabled = false
            }
        }
    }

    fun getSubjectId() = subjectId
    fun getStudyLevel() = studyLevel
    fun getSubject() = subject

    companion object {
        const val NO_FLAGS = 0
    }
}
