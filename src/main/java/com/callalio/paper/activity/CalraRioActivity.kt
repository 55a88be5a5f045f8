/*
 * Hosts a Compose screen backed by CalraRioViewModel and keeps that view model in step with
 * EventBus events delivered on the main thread. initData seeds the collect type and subject id
 * from the intent, getContent renders the themed content, and the onEvent handlers edit the elite
 * list, reload or page the question list, set paper selection and refresh the paper list. A lazily
 * created MediaPlayer is released on destroy.
 */
package com.callalio.paper.activity

import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import app.calrario.CalraRioViewModel
import androidx.compose.runtime.currentComposer
import app.login.model.EmptyMarkerN
import app.login.model.EmptyMarkerP
import app.login.model.IntValueOne
import app.login.model.QuestionSelection
import app.ui.theme.ThemedContent
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseComposeActivity
import com.callalio.common.bean.IndividualEliteBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * File Name:     CalraRioActivity
 *
 * 个人题库
 *
 */
@Route(path = "/paper/CalraRioActivity")
class CalraRioActivity : BaseComposeActivity() {

    /**
     * Created on first access; because onDestroy reads it, a player is built and released even if
     * nothing ever played.
     */
    val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer()
    }
    private val viewModel: CalraRioViewModel by lazy {
        ViewModelProviders.of(this)[CalraRioViewModel::class.java]
    }
    var collectType = DEFAULT_TYPE

    override fun initData() {
        // A missing intent or extra falls back to DEFAULT_TYPE (0).
        collectType = intent?.getIntExtra("collect_type", DEFAULT_TYPE) ?: DEFAULT_TYPE
        val subjectId = intent?.getStringExtra("subject_id") ?: ""
        // A blank or absent id leaves the view model's subject id untouched; otherwise the extra
        // must be a decimal integer, as toInt throws on anything else.
        if (subjectId.isNotBlank()) {
            viewModel.subjectId.value = subjectId.toInt()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IntValueOne) {
        // Only positive ids are looked up, and the matching bean is removed from the elite list in
        // place.
        if (event.index > 0) {
            val bean = viewModel.eliteStatus.eliteList.find { it.id == event.index }
            @Suppress("UNCHECKED_CAST")
            (viewModel.eliteStatus.eliteList as MutableCollection<IndividualEliteBean?>).remove(bean)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: QuestionSelection) {
        if (event.check) {
            viewModel.loadQuesList(
                viewModel.chapterId,
                viewModel.knowledgeId,
                viewModel.customTreeId,
                null
            )
        } else {
            // 取消收藏后更新列表中收藏图标的状态
            for ((index, i) in viewModel.getQuesStatus().quesList.withIndex()) {
                if (event.quesId == i.resource.id.toString()) {
                    i.resource.collect = event.check
                    // 按每页10条计算该题所在页码
                    var index = index + 10
                    // Page numbers start at 1: index 0 gives (0 + 10) / 10 = 1, and index 15 gives
                    // 25 / 10 = 2.
                    val pageNum = index / 10
                    viewModel.loadMoreQuesList(pageNum.toString().removeSuffix(".").toInt())
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EmptyMarkerP) {
        lifecycleScope.launch {
            // The flag is set 200 ms later inside lifecycleScope, so it is dropped if the activity
            // is destroyed first.
            delay(200)
            viewModel.paperSelected.value = event.isSelected
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER")event: EmptyMarkerN) {
        // Passing null refreshes with no folder id, while the folder screen passes its own
        // folder's id.
        viewModel.refreshPaperList(null)
    }

    companion object {
        private const val DEFAULT_TYPE = 0
    }

    override fun initListener() {}

    override fun getContent(): @Composable () -> Unit = {
        ThemedContent {
            CalraRioPlaybackLambda(this@CalraRioActivity)(currentComposer, 0)
        }
    }

    override fun onStop() {
        super.onStop()
    }
}
