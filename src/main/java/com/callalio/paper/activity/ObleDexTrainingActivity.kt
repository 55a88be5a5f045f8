/*
 * Hosts a Compose training screen driven by an ObleDexTrainingViewModel. getContent first fills
 * the view model from the intent extras and starts a basket load, then returns the themed
 * composable that renders it. EventBus handlers on the main thread reload the basket for the
 * current subject. A MediaPlayer is created lazily and released when the activity is destroyed.
 */
package com.callalio.paper.activity

import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProviders
import com.callalio.common.base.BaseComposeActivity
import com.callalio.paper.bean.GenerateTrainingRequestBean
import app.login.model.IntRange
import app.login.model.ToggleState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.obledex.knowledge.ObleDexTrainingViewModel
import app.ui.theme.AppTheme

class ObleDexTrainingActivity : BaseComposeActivity() {
    val mediaPlayerLazy = lazy { MediaPlayer() }
    internal val mediaPlayer by mediaPlayerLazy
    /**
     * The "generate_bean" extra must be a GenerateTrainingRequestBean, because the cast throws if
     * it is absent or of another type.
     */
    private val generateBean by lazy {
        val intent = intent.getSerializableExtra("generate_bean")
        intent as GenerateTrainingRequestBean
    }
    private val stageId by lazy {
        val intent = intent.getSerializableExtra("stage_id")
        intent as String
    }

    val viewModel by lazy {
        ViewModelProviders.of(this).get(ObleDexTrainingViewModel::class.java)
    }

    override fun getContent(): @Composable () -> Unit {
        viewModel.generateBean = generateBean
        viewModel.subjectId = generateBean.subjectId.toInt()
        viewModel.subjectId2 = stageId
        // The load must follow the assignments above, because it reads the subject id just set.
        viewModel.loadBasket(viewModel.subjectId)
        return {
            AppTheme {
                ObleDexComposable(viewModel)
            }
        }
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun onDestroy() {
        mediaPlayer.release()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: IntRange) {
        // The basket reloads only when the event's max matches the current subject. For example,
        // max 5 with subjectId 5 reloads, and max 3 is ignored.
        if (data.max == viewModel.subjectId) {
            viewModel.loadBasket(viewModel.subjectId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: ToggleState) {
        // Any ToggleState reloads the basket, whatever the event holds.
        viewModel.loadBasket(viewModel.subjectId)
    }

    override fun getPageTag(): String {
        return "float_sat"
    }

    companion object
}
