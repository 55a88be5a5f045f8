/*
 * Holds the state for setting up a generated paper, all read from the IxreRixHomeStatus in
 * uiStateHolder: the scope list, question type counts, difficulty, scene, year and area. Count
 * edits change beans in place and then replace config with a copy whose updateFlag is one higher,
 * so readers of config see a change. saveSelectedQuesTypes and restoreQuesTypes work as a pair:
 * save keeps the counts above zero, and restore zeroes every count and puts those back. request()
 * gathers the current state into the generate request, and confirm dialogs hand the actual
 * clearing to ClearSelectionAction.
 */
package app.ixrerix

import android.content.Context
import androidx.compose.runtime.derivedStateOf
import androidx.lifecycle.viewModelScope
import app.state.PageState
import com.callalio.paper.activity.IxreRixActivity
import com.callalio.paper.activity.IxreRixChapterLaunch
import com.callalio.paper.bean.GenerateQuesTypeBean
import com.callalio.paper.bean.GenerateSmartRequestBean
import com.callalio.paper.bean.IxreRixChooseBean
import kotlinx.coroutines.launch
import androidx.compose.runtime.mutableStateOf
import api.ApiClient
import app.paper.api.PaperService
import app.paper.repository.PaperRepository
import app.questype.QuesTypeSettingViewModel
import app.ui.click.DefaultTwoButtonMessageBinder
import app.util8.PrefsHelper
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.paper.bean.QuesTypeSettingBean

typealias IxreRixUiState = IxreRixHomeStatus

/** The subject id kept under the key, as the settings read it. */
fun PrefsHelper.read(key: String): Int = getInt2(key)

class PaperSettingViewModel : QuesTypeSettingViewModel() {
    // The single home state; uiState, state and getState() all return its current value.
    val uiStateHolder = mutableStateOf(IxreRixUiState())
    val repository = PaperRepository(ApiClient.getInstance().getService(PaperService::class.java))
    // Read from preferences once, when the view model is built; request() sends it as subjectId
    // and smartConfig returns it.
    val subjectId = mutableStateOf(PrefsHelper.read("SUBJECT_ID"))

    val uiState: IxreRixUiState
        get() = uiStateHolder.value

    // type picks the message: 0 clears the scope, 1 deletes one scope entry, 2 clears the question
    // types, 3 deletes one question type, and any other value shows an empty message. context must
    // be a BaseActivity or the cast throws.
    fun showConfirmDialog(
        context: Context,
        type: Int,
        chapter: ChapterBean? = null,
        quesType: QuesTypeSettingBean? = null
    ) {
        val activity = context as BaseActivity
        val text = when (type) {
            0 -> "确定清空考察范围吗？"
            1 -> "确定删除此考察范围吗？"
            2 -> "确定要清空题型吗？"
            3 -> "确定删除此题型吗？"
            else -> ""
        }
        val cancelAction = NoopAction.instance
        // The confirm button hands type, this view model and the optional chapter or question type
        // to ClearSelectionAction; cancel uses the shared NoopAction instance.
        val confirmAction = ClearSelectionAction(type, this, chapter, quesType)

        activity.let {
            try {
                MessageDialog.build(
                    DefaultTwoButtonMessageBinder("", text, "取消", cancelAction, "确定", confirmAction, false)
                )?.show()
            } catch (exception: Exception) {
                // A failure building or showing the dialog is reported to the crash reporter and
                // not rethrown, so the caller carries on.
                CrashReport.postCatchedException(exception)
            }
        }
    }

    override fun onCountChange(data: QuesTypeSettingBean, count: Int) {
        data.count = count
        // Setting count alone replaces no state object; assigning config a copy with updateFlag
        // raised by one gives it a new value, so its readers update.
        uiState.config.value = uiState.config.value.copy(updateFlag = uiState.config.value.updateFlag + 1)
    }

    // Remembers every question type (and child type) that currently has a count above zero.
    override fun saveSelectedQuesTypes() {
        // Cleared first, so a type whose count dropped to zero since the last save is no longer
        // kept.
        uiState.selectedQuesTypes.clear()
        for (bean in uiState.config.value.quesTypes) {
            if (bean.count > 0) {
                // A copy() is stored, not the live bean, and parents and children go into one flat
                // list.
                uiState.selectedQuesTypes.add(bean.copy())
            }
            val children = bean.children
            if (children != null) {
                for (child in children) {
                    if (child.count > 0) {
                        uiState.selectedQuesTypes.add(child.copy())
                    }
                }
            }
        }
    }

    // Resets all counts, then puts back the saved counts on the matching types or child types.
    override fun restoreQuesTypes(): List<QuesTypeSettingBean> {
        val saved = uiState.selectedQuesTypes
        val quesTypes = uiState.config.value.quesTypes
        // Every count, parent and child, goes to zero first, so a type absent from the saved list
        // ends at zero.
        for (bean in quesTypes) {
            bean.count = 0
            val children = bean.children
            if (children != null) {
                for (child in children) {
                    child.count = 0
                }
            }
        }
        // Matching is by id, parents first: a saved id found among the parents sets that parent;
        // otherwise every child with that id, under any parent, gets the count, and an id matching
        // nothing is skipped. Example: saved child 7 with count 3 sets child 7 to 3 wherever it
        // appears.
        for (bean in saved) {
            val match = quesTypes.firstOrNull { bean.id == it.id }
            if (match != null) {
                match.count = bean.count
            } else {
                for (parent in quesTypes) {
                    val child = parent.children?.firstOrNull { it.id == bean.id } ?: continue
                    child.count = bean.count
                }
            }
        }
        // The returned list is the one config holds, changed in place; config is not replaced
        // here, so updateFlag does not move.
        return quesTypes
    }

    override fun onDecrease(data: QuesTypeSettingBean) {
        // Clamped at zero: a count of 0 stays 0 instead of going to -1.
        data.count = maxOf(0, data.count - 1)
        uiState.config.value = uiState.config.value.copy(updateFlag = uiState.config.value.updateFlag + 1)
    }

    override fun onIncrease(data: QuesTypeSettingBean) {
        // No upper limit is applied here.
        data.count = data.count + 1
        uiState.config.value = uiState.config.value.copy(updateFlag = uiState.config.value.updateFlag + 1)
    }

    // The JVM getter is named stateOf so it does not clash with getState() below; both return
    // uiState.
    @get:JvmName("stateOf")
    val state: IxreRixUiState get() = uiState
    fun getState(): IxreRixUiState = uiState
    val paperService: PaperService get() = repository.api
    val smartConfig get() = subjectId
    /** The scope as the picker is opened with it. */
    val content = derivedStateOf { uiState.chapterShowList.toList() }

    // Both step setters go through updateStep, so tab 0 becomes step 1.
    fun selectTab(index: Int) = updateStep(index)
    fun setStepIndex(index: Int) = updateStep(index)
    // Builds an IxreRixItemAction for this click and invokes it at once.
    fun onIxreRixItemClick(index: Int, item: IxreRixChooseBean) = IxreRixItemAction(this, index, item)()
    fun requestRemoval(context: Context, type: Int, chapter: ChapterBean? = null, settingBean: QuesTypeSettingBean? = null) =
        showConfirmDialog(context, type, chapter, settingBean)
    fun clearQuesTypeSettings(context: Context) = showConfirmDialog(context, 2)
    // Saves through an IxreRixSaveAction given the page's navController, invoked at once.
    fun onQuesTypeHeaderClick(pageState: PageState) = IxreRixSaveAction(this, pageState.navController)()

    /** The scope picker (IxreRixActivity's launcher), on the chapters (0) or knowledge points (1) tab. */
    fun openPicker(context: Context, tab: Int) {
        // Does nothing if context is not an IxreRixActivity; tabIndex is set before the launch so
        // the picker opens on that tab.
        val activity = context as? IxreRixActivity ?: return
        activity.tabIndex = tab
        IxreRixChapterLaunch(activity)()
    }
    fun openChapter(context: Context, tab: Int, chapter: ChapterBean) = openPicker(context, tab)

    /** The config again (after it failed to load). */
    fun loadPaper(context: Context, type: Int) {
        // Runs initData() in viewModelScope, so the load is cancelled along with the view model.
        viewModelScope.launch { initData() }
    }

    /**
     * The generate request: the scope (chapters, or knowledge points when the picker's tab was 1),
     * the scene, the question types with a count, the difficulty (the paper's or every question's,
     * and its grade), the year and the area.
     */
    fun request(): GenerateSmartRequestBean {
        // One id list feeds either chapterIds or knowledgeIds: with chapterTabIndex 1 it becomes
        // knowledgeIds and chapterIds is null, and any other tab does the reverse.
        val ids = ArrayList<String?>(uiState.chapterShowList.map { it.id })
        val knowledge = uiState.chapterTabIndex == 1
        val config = uiState.config.value
        // Unselected choices fall back: no selected difficulty or scene gives an empty id; areaId
        // is null when the id is missing, not a number or 0 ("12" gives 12, "0" gives null); an
        // empty year id gives null. Question types come from quesTypeList, only those with a count
        // above zero.
        return GenerateSmartRequestBean(
            subjectId = subjectId.value,
            paperDiffMode = uiState.hardType.value,
            paperDiff = uiState.hardList.firstOrNull { it.selected }?.id ?: "",
            chapterIds = if (knowledge) null else ids,
            knowledgeIds = if (knowledge) ids else null,
            scene = config.scenes.firstOrNull { it.selected }?.id ?: "",
            quesConfig = ArrayList(uiState.quesTypeList.filter { it.count > 0 }.map { GenerateQuesTypeBean(it.name, it.count, it.id) }),
            areaId = uiState.selectedArea.value?.id?.toIntOrNull()?.takeIf { it != 0 },
            formerYears = config.formerYears.firstOrNull { it.selected }?.id?.takeIf { it.isNotEmpty() },
        )
    }

    fun updateStep(index: Int) {
        // step is one-based while index is zero-based: index 2 gives step 3.
        uiState.step.value = index + 1
    }
}
