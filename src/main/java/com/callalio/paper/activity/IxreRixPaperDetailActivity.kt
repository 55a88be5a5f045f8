/*
 * Shows a paper's questions in PaperDetailComposable after handing the view model one of three
 * launch sources, each read lazily from the Intent. getContent writes that source into
 * IxreRixMainViewModel before building the page. After that, EventBus events delivered on the main
 * thread keep the basket set and each question's collect flag in step with the rest of the app.
 * The activity also owns a MediaPlayer, which is released on destroy, and it refreshes the
 * floating window on orientation changes.
 */
package com.callalio.paper.activity

import android.content.res.Configuration
import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProviders
import events.BasketChangeEvent
import app.login.model.QuestionSelection
import app.login.model.ToggleState
import app.ixrerix.IxreRixMainViewModel
import app.ui.theme.AppTheme
import util.PreferenceUtil
import floatview.FloatWindowUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseApplication
import com.callalio.common.base.BaseComposeActivity
import com.callalio.common.bean.Question
import com.callalio.paper.bean.GenerateSmartRequestBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 智能选题试卷详情页面: the questions of a generated smart paper (source 0, extra "generate_bean"),
 * of a shared paper (source 1, extra "PAPER_SF_ID") or of a list of question ids grouped by type
 * (source 2, extras "ques_ids" and "ai_doctor_subject_id", from the AI assistant), shown by
 * PaperDetailComposable (IxreRixMainPage).
 */
@Route(path = "/paper/IxreRixPaperDetailActivity")
class IxreRixPaperDetailActivity : BaseComposeActivity() {

    // 智能组卷请求参数
    private val generateBean by lazy {
        // Cast to a non-null type, so a missing extra throws. Because it is lazy, it is read only
        // in the source 0 branch of getContent.
        @Suppress("DEPRECATION")
        intent.getSerializableExtra("generate_bean") as GenerateSmartRequestBean
    }

    // 学科ID
    private val aiDoctorSubjectId by lazy { intent.getIntExtra("ai_doctor_subject_id", 0) }

    private val quesIds by lazy { intent.getStringExtra("ques_ids") ?: "0" }

    val viewModel by lazy {
        ViewModelProviders.of(this).get(IxreRixMainViewModel::class.java)
    }

    /**
     * A missing extra gives source 0, which needs the "generate_bean" extra.
     */
    private val groupDetailSource: Int by lazy { intent.getIntExtra("GROUP_DETAIL_SOURCE", 0) }
    private val paperSfId: String by lazy { intent.getStringExtra("PAPER_SF_ID") ?: "0" }

    val mediaPlayerLazy = lazy {
        MediaPlayer()
    }
    private val mediaPlayer by mediaPlayerLazy

    companion object {
        private const val PAPGE_TAG = "smart_paper_float" // 智能选题页面标签
    }

    override fun initData() {}

    override fun initListener() {}

    override fun getPageTag(): String = PAPGE_TAG

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 横屏或竖屏时刷新悬浮窗
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> FloatWindowUtil.refresh(PAPGE_TAG, false)
            Configuration.ORIENTATION_PORTRAIT -> FloatWindowUtil.refresh(PAPGE_TAG, false)
        }
    }

    override fun onDestroy() {
        // Released before super.onDestroy, and a released MediaPlayer cannot be used again.
        mediaPlayer.release() // 释放播放器资源
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BasketChangeEvent) {
        // Replaces rather than merges: the set is cleared and refilled from the application's
        // basketQuesIdList, so it mirrors that list after every event. ToggleState below does the
        // same.
        viewModel.getPaperState().basketSet.clear()
        viewModel.getPaperState().basketSet.addAll(
            BaseApplication.getInstance().basketQuesIdList
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ToggleState) {
        viewModel.getPaperState().basketSet.clear()
        viewModel.getPaperState().basketSet.addAll(
            BaseApplication.getInstance().basketQuesIdList
        )
    }

    // 更新题目收藏状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: QuestionSelection) {
        val oldQuesList = ArrayList<Question>()
        // index holds the first question whose id, as a string, equals event.quesId. If it is
        // null, no flag changes.
        val index = viewModel.getPaperState().quesList.firstOrNull { event.quesId == it.id.toString() }
        index?.collect = event.checked

        // Clearing and re-adding the same items in the same order changes the list itself.
        // Observers of the list, not just of its items, then see the new collect value.
        oldQuesList.addAll(viewModel.getPaperState().quesList)
        viewModel.getPaperState().quesList.clear()
        viewModel.getPaperState().quesList.addAll(oldQuesList)
    }

    /**
     * The source is applied to the view model once, before the page is built; the page then
     * generates or loads the paper.
     */
    override fun getContent(): @Composable () -> Unit {
        // Sources 1 and 2 store the source number itself in lastSubjectId. Source 1 takes the
        // subject from the saved "SUBJECT_ID" preference, and source 2 takes it from the launch
        // extra. Any other source leaves the view model unchanged.
        when (groupDetailSource) {
            0 -> {
                viewModel.pendingValue = generateBean
                viewModel.setSubjectId(generateBean.subjectId)
            }

            1 -> {
                viewModel.filterValue = paperSfId
                viewModel.lastSubjectId = groupDetailSource
                viewModel.setSubjectId(PreferenceUtil.getInt("SUBJECT_ID"))
            }

            2 -> {
                viewModel.lastSubjectId = groupDetailSource
                viewModel.setSubjectId(aiDoctorSubjectId)
                viewModel.searchText = quesIds
            }
        }
        return {
            AppTheme.ThemedContent {
                PaperDetailComposable(this)()
            }
        }
    }
}
