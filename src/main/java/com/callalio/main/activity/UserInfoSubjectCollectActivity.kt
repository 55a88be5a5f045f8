/*
 * Collects a user's area, study stage, subject and grade, and saves the choices to preferences.
 * Loading is chained: initListener shows a loading dialog and, for a logged-in user, requests user
 * info. A successful user-info result fills the area label and requests stages, and the stages
 * result fills the stage, subject and grade lists and attaches their grid adapters. Area choices
 * arrive through filterItemsLiveData and open a bottom dialog. A successful save through
 * booleanLiveData10 writes the preferences, posts EmptyMarkerF and EmptyMarkerG, and finishes.
 */
package com.callalio.main.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatchListener
import app.click.ViewClickHandler
import app.login.model.EmptyMarkerF
import app.login.model.EmptyMarkerG
import app.playback.showToast
import app.ui.adapter.FilterAdapter
import app.ui.adapter.GradeItemAdapter
import app.ui.adapter.StageAdapter
import app.ui.click.ItemClickHandler
import app.ui.click.ItemClickHandler2
import app.ui.click.SelectionClickListener2
import app.util8.PrefsHelper
import app.viewmodel.ApiViewModel
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.GradeBean
import com.callalio.common.bean.StageBean
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.common.bean.kt.SubjectBean
import com.callalio.main.R
import org.greenrobot.eventbus.EventBus
import ui.click.DispatchClickListener

class UserInfoSubjectCollectActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
        private const val ZERO = 0
    }

    /**
     * Chosen stage id, filled from the stage list in the stages observer and saved as
     * STUDY_LEVEL_ID on a successful save when not null.
     */
    var stageId: Int? = ZERO
    private var studyLevelId: Int = ZERO
    @JvmField
    var subjectId: Int? = ZERO
    var pendingId: Int? = ZERO
    var stageName = ""
    var subjectName = ""
    val areaFilterItems = ArrayList<FilterItemBean>()
    @JvmField
    var filterItems = ArrayList<FilterItemBean>()
    var stages: MutableList<StageBean>? = ArrayList()
    var subjects: MutableList<SubjectBean>? = ArrayList()
    var grades: MutableList<GradeBean>? = ArrayList()
    /** grades and pendingId under the names the grade tap (ItemClickHandler2) uses. */
    val gradeList get() = grades
    var selectGrade by ::pendingId
    @JvmField
    var areaId: String? = null
    @JvmField
    var areaName: String? = null
    /**
     * The adapters are built over the stages, subjects and grades lists when the activity is
     * constructed. This class only fills those lists in place and never reassigns them.
     */
    private val stageAdapter: StageAdapter = StageAdapter(stages)

    val subjectAdapter: FilterAdapter = FilterAdapter(subjects, 0)

    val gradeAdapter: GradeItemAdapter = GradeItemAdapter(grades)

    val viewModel by lazy {
        ViewModelProvider(this)[ApiViewModel::class.java]
    }

    val identityId by lazy {
        // Read from the IDENTITY_ID extra on first use, 0 if absent; 1 shows the pending-stage
        // row, and 2 or 3 allow a default subject on save.
        intent.getIntExtra("IDENTITY_ID", 0)
    }

    override fun getLayoutId(): Int = R.layout.activity_user_info_subject_collect

    override fun initView() {
        if (identityId == 1) {
            findViewById<LinearLayout>(R.id.ll_stage_pending).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_stage_pending).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_area).setOnClickListener(DispatchClickListener(this, 24))
        findViewById<TextView>(R.id.tv_stage_complete).setOnClickListener(ViewClickHandler(this, 26))
        findViewById<TextView>(R.id.tv_commit).setOnClickListener(ClickDispatchListener(this, 20))
    }

    override fun initListener() {
        showLoadingDialog()

        // If LOGGED_IN is false no user-info request is sent here, so the stage-loading chain
        // below does not start from this call.
        if (PrefsHelper.getBoolean("LOGGED_IN", false)) {
            viewModel.loadUserInfo()
        }

    }

    override fun initData() {
        viewModel.stagesLiveData.observe(this) {
            //加载学习阶段等信息
            dismissLoadingDialog()
            // The loading dialog is dismissed on any result; the lists and adapters are set only
            // on success.
            if (it.isSuccess) {
                it.data?.run {
                    stages?.clear()
                    stages?.addAll(this)
                }
                //提取id对应的名称
                run {
                    // Clears every subject's selection. For a subject whose id text equals
                    // subjectId ("0" while unset), it takes stageId from that stage's id field
                    // rather than its stageId field; the loop below may overwrite both values.
                    stages?.forEach { stage ->
                        stage?.subjects?.forEach { sub ->
                            sub.isSelected = false
                            if (sub.id == "$subjectId") {
                                stageId = stage.id?.toInt()
                                stageName = stage.name ?: ""
                            }
                        }
                    }
                }
                // Selects the stage whose stageId equals studyLevelId and appends its subjects and
                // grades to the lists without clearing them first.
                stages!!.forEach { stage ->
                    //				提取学段信息
                    if (stage.stageId == "$studyLevelId") {
                        stage.isSelected = true
                        stageId = stage.stageId.toInt()
                        stageName = stage.stageName
                        stage.subjects?.let { stage ->
                            subjects?.addAll(stage)
                        }
                        stage.grades?.let { grade ->
                            grades?.addAll(grade)
                        }
                    } else {
                        // studyLevelId starts at 0, so the first stage that does not match
                        // replaces it with the saved STUDY_LEVEL_ID, and later stages compare
                        // against that value. Example: with saved id 2 and stages "1" and "2",
                        // stage "1" fails, loads 2 and still fails; stage "2" then matches in the
                        // first branch.
                        studyLevelId = PrefsHelper.getInt("STUDY_LEVEL_ID")
                        if (stage.stageId == "$studyLevelId") {
                            stage.isSelected = true
                            stageId = stage.stageId.toInt()
                            stageName = stage.stageName
                            stage.subjects?.let { stage ->
                                subjects?.addAll(stage)
                            }
                            stage.grades?.let { grade ->
                                grades?.addAll(grade)
                            }
                        }
                    }
                }
                //		stages
                findViewById<RecyclerView>(R.id.rv_stage).layoutManager = GridLayoutManager(this, 3)
                stageAdapter.itemClickListener = SelectionClickListener2(this, 3)
                findViewById<RecyclerView>(R.id.rv_stage).adapter = stageAdapter

                //		subjects
                findViewById<RecyclerView>(R.id.rv_subjects).layoutManager = GridLayoutManager(this, 3)
                subjectAdapter.itemClickListener = ItemClickHandler(this, 1)
                findViewById<RecyclerView>(R.id.rv_subjects).adapter = subjectAdapter

                //		grades
                findViewById<RecyclerView>(R.id.rv_grades).layoutManager = GridLayoutManager(this, 3)
                gradeAdapter.itemClickListener = ItemClickHandler2(this, 2)
                findViewById<RecyclerView>(R.id.rv_grades).adapter = gradeAdapter
            }
        }
        viewModel.userInfoLiveData.observe(this) {
            if (it.isSuccess) {
                it.data?.run {
                    // Only the default area's name is shown; when there is no default area the
                    // label keeps its current text.
                    if (setting?.defaultArea != null) {
                        setting?.defaultArea?.id
                        findViewById<TextView>(R.id.tv_area).text = setting?.defaultArea?.name
                    }
                }
                // Stages are requested only after user info succeeds; a failed user-info result
                // requests nothing further.
                viewModel.loadStages()
            }
        }
        viewModel.filterItemsLiveData.observe(this) {
            if (it.isSuccess) {
                it.data?.let { items ->
                    val defaultItem = items.find { item -> item.selected }
                    if (defaultItem != null) {
                        val areaId = PrefsHelper.getString("AREA_ID")
                        if (!areaId.isNullOrEmpty()) {
                            // The saved name is shown only for a saved id above zero, so an empty
                            // or "0" AREA_ID leaves the label as it is.
                            if (areaId.toInt() > ZERO) {
                                findViewById<TextView>(R.id.tv_area).text =
                                    PrefsHelper.getString("AREA_NAME")
                            }
                        }
                        defaultItem.id
                    }
                    // Refilled before the bottom dialog is shown, so it holds only the items from
                    // this result.
                    areaFilterItems.clear()
                    areaFilterItems.addAll(items)
                    BottomDialog.show(AreaDialogBindView(this))?.setAllowInterceptTouch(false)
                }
            } else {
                // Falls back to a fixed message when the server gives none.
                createDialogType3(it.msg ?: "获取地区失败，请稍后重试")
            }
        }
        viewModel.booleanLiveData10.observe(this) {
            if (it.isSuccess) {
                it.data?.run {
                    // An area id of "0" clears the saved area; any other value is written along
                    // with its name.
                    if (areaId == "0") {
                        PrefsHelper.removePref("AREA_ID")
                        PrefsHelper.removePref("AREA_NAME")
                    } else {
                        PrefsHelper.putString("AREA_ID", areaId)
                        PrefsHelper.putString("AREA_NAME", areaName)
                    }
                    EventBus.getDefault().post(EmptyMarkerF())
                    // Stage id and name are saved as STUDY_LEVEL_ID and STUDY_LEVEL. A null
                    // stageId leaves the saved id unchanged, while the name is always written.
                    stageId?.let { id ->
                        PrefsHelper.putInt("STUDY_LEVEL_ID", id)
                    }
                    PrefsHelper.putString("STUDY_LEVEL", stageName)
                    val currentSubjectId = subjectId
                    // A positive subjectId is saved with its name. Otherwise identities 2 and 3
                    // default to the first subject in the list, and other identities, a null id or
                    // an empty list save nothing.
                    if (currentSubjectId != null) {
                        if (currentSubjectId > ZERO) {
                            PrefsHelper.putInt("SUBJECT_ID", subjectId ?: ZERO)
                            PrefsHelper.putString("SUBJECT", subjectName)
                        } else if (identityId == 2 || identityId == 3) {
                            if (subjects?.isNotEmpty() == true) {
                                val initialId = subjects?.get(0)?.id?.toInt() ?: ZERO
                                val initialName = subjects?.get(0)?.name
                                PrefsHelper.putInt("SUBJECT_ID", initialId)
                                PrefsHelper.putString("SUBJECT", initialName)
                            }
                        }
                    }
                    showToast(this@UserInfoSubjectCollectActivity, "设置成功")
                    // The EmptyMarkerG subscriber in UserInfoCollectActivity posts ExitEvent and
                    // finishes that screen.
                    EventBus.getDefault().post(EmptyMarkerG())
                }
                // The screen closes on any successful result, even when data is null and nothing
                // was saved.
                finish()
            } else {
                createDialogType3(it.msg ?: "设置地区失败，请稍后重试")
            }
        }
    }


    /** [findCachedView] under the name the area dialog's confirm reads the label by. */
    fun getCachedView(id: Int): android.view.View? = findCachedView(id)
}
