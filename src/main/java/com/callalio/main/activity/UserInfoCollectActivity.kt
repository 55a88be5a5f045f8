/*
 * Presents a profile-collection screen whose rows hand their taps to click-listener objects built
 * from this activity and a number. On setup it sends a settings update with the pop-up flag off
 * and shows any failure message from booleanLiveData10 as a toast. An EmptyMarkerG event closes
 * the screen, and destruction may post EmptyMarkerD.
 */
package com.callalio.main.activity

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.click.ClickDispatchListener
import app.click.ClickDispatcher
import app.click.DispatchClickListener
import app.click.ViewClickRouter
import app.login.model.EmptyMarkerD
import app.login.model.EmptyMarkerG
import app.model.sheet.ExitEvent
import app.playback.showToast
import app.viewmodel.ApiViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.UseSettingListRequestBean
import com.callalio.main.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/main/UserInfoCollectActivity")
class UserInfoCollectActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_FLAG = 0
        const val ZERO = 0
    }

    @JvmField
    var studyLevelId = ZERO
    fun getStudyLevelId() = studyLevelId
    /**
     * Set from the NEED_TO_SCORE extra in initData, defaulting to false, and read only in
     * onDestroy.
     */
    private var needToScore = false
    val viewModel by lazy {
        ViewModelProvider(this)[ApiViewModel::class.java]
    }

    override fun getLayoutId(): Int = R.layout.activity_user_info_collect

    override fun initView() {
        findViewById<RelativeLayout>(R.id.rl_area).setOnClickListener(ClickDispatchListener(this, 19))
        findViewById<RelativeLayout>(R.id.rl_subject).setOnClickListener(ViewClickRouter(this, 22))
        // The identity row and the commit button both pass 24, but to different listener classes.
        findViewById<RelativeLayout>(R.id.rl_identity).setOnClickListener(DispatchClickListener(this, 24))
        findViewById<TextView>(R.id.tv_commit).setOnClickListener(ClickDispatcher(this, 24))
    }

    override fun initListener() {
        val requestInfo = UseSettingListRequestBean(pop_up_window = false)
        viewModel.updateSettings(requestInfo)
    }

    override fun initData() {
        needToScore = intent.getBooleanExtra("NEED_TO_SCORE", false)

        viewModel.booleanLiveData10.observe(this) {
            // Only failures surface; a success, or a failure with a null message, shows nothing.
            if (!it.isSuccess) {
                it.msg?.let { msg ->
                    showToast(this, msg)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including the finish triggered by updateAreaEvent.
        if (needToScore) {
            EventBus.getDefault().post(EmptyMarkerD())
        }
    }

    /**
     * Runs on the main thread whenever EmptyMarkerG is posted, as the subject screen does after a
     * successful save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAreaEvent(event: EmptyMarkerG) {
        EventBus.getDefault().post(ExitEvent())
        finish()
    }


    fun getCachedView(id: Int): android.view.View? = findCachedView(id)
}
