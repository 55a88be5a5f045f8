/*
 * Hosts a Compose screen that hands intent extras to PaperInfoMainViewModel. It keeps the view
 * model's basket set and question list in step with EventBus events. BasketChangeEvent and
 * ToggleState both resync basketSet from the application-wide basketQuesIdList. QuestionSelection
 * updates one question's isCollect flag and rebuilds quesList. The activity also owns a
 * MediaPlayer, released in onDestroy.
 */
package com.callalio.paper.activity

import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import com.callalio.common.base.BaseApplication
import com.callalio.common.base.BaseComposeActivity
import com.callalio.common.bean.Question
import com.callalio.paper.bean.PaperInfoGenerateBean
import event.BasketChangeEvent
import app.login.model.ToggleState
import app.login.model.QuestionSelection
import ui.paperinfo.PaperInfoMainViewModel
import app.ui.theme.AppTheme
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaperInfoZujuanActivity : BaseComposeActivity() {
    /**
     * The default of "0" lets subjectId.toInt() succeed when the extra is absent. A non-numeric
     * value makes that conversion throw.
     */
    private val subjectId by lazy {
        intent.getStringExtra("subject_id") ?: "0"
    }
    private val generateBeans: ArrayList<PaperInfoGenerateBean> by lazy {
        // The extra must be present, because the cast is unchecked and to a non-null type. A
        // missing extra throws on first access.
        intent.getSerializableExtra("generate_bean") as ArrayList<PaperInfoGenerateBean>
    }
    private val zujuanViewModel: PaperInfoMainViewModel by lazy {
        ViewModelProvider(this)[PaperInfoMainViewModel::class.java]
    }

    val mediaPlayer: MediaPlayer by lazy { MediaPlayer() }

    override fun getPageTag(): String {
        return "smart_paper_float"
    }

    override fun onDestroy() {
        // The player is released before the superclass teardown runs.
        mediaPlayer.release()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BasketChangeEvent) {
        // This replaces the set's contents with the current global basket ids rather than applying
        // only the change.
        zujuanViewModel.mainStatus.basketSet.clear()
        zujuanViewModel.mainStatus.basketSet.addAll(BaseApplication.instance.basketQuesIdList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ToggleState) {
        zujuanViewModel.mainStatus.basketSet.clear()
        zujuanViewModel.mainStatus.basketSet.addAll(BaseApplication.instance.basketQuesIdList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: QuestionSelection) {
        val list = arrayListOf<Question>()
        // Ids are compared in string form. If nothing matches, no flag changes, but the list is
        // still rebuilt below.
        val question = zujuanViewModel.mainStatus.quesList.firstOrNull { it.id.toString() == event.quesId }
        question?.apply {
            isCollect = event.checked
        }
        // Copying, clearing and re-adding leaves the same elements in the same order. The list
        // itself is modified even though only a field of one element changed.
        list.addAll(zujuanViewModel.mainStatus.quesList)
        zujuanViewModel.mainStatus.quesList.clear()
        zujuanViewModel.mainStatus.quesList.addAll(list)
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun getContent(): @Composable (() -> Unit) {
        return {
            // These assignments run inside the composable lambda, so they are repeated each time
            // it runs, and they take effect before the sound content is drawn.
            zujuanViewModel.generateBeans = generateBeans
            zujuanViewModel.subjectId = subjectId.toInt()
            AppTheme {
                PaperInfoZujuanSoundContent(this)(currentComposer, 0)
            }
        }
    }
}
