/*
 * A settings screen that reads login state and saved preferences, wires each row and switch to a
 * listener object built from the activity and an integer code, and shows the password and logout
 * controls only when logged in. Its ApiViewModel feeds two LiveData streams: userIpSettingLiveData
 * saves the server's ipRecommend under IP_RECOMMEND, and a successful booleanLiveData9 result
 * posts an EmptyMarkerF event and saves the activity's own ipRecommend field under the same key.
 * initView depends on isLoggedIn, which only initData sets. Views are looked up through a small
 * per-activity cache.
 */
package com.callalio.me.activity

import android.content.res.Configuration
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.callback.CallbackDispatcher as ApiCallback
import app.callback.CallbackAdapter
import app.ui.click2.ClickActionListener
import app.ui.click2.ViewClickDispatcher
import app.ui.click2.ViewClickDispatcher2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.suke.widget.SwitchButton
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.UserIpSettingBean
import com.callalio.common.view.ListItemView
import com.callalio.me.R
import app.ui.listener.ClickDispatcher
import app.ui.listener.DispatchClickListener
import app.ui.listener.SettingsClickListener
import app.login.model.EmptyMarkerF
import org.greenrobot.eventbus.EventBus
import app.util8.PrefsHelper
import app.viewmodel.ApiViewModel

@Route(path = "/me/SettingsActivity")
class SettingsActivity : BaseActivity() {

    /**
     * Read from the LOGGED_IN preference in initData and exposed as a plain field.
     */
    @JvmField
    var isLoggedIn = false
    /**
     * Defaults to true and is written to IP_RECOMMEND after a successful booleanLiveData9 result.
     */
    @JvmField
    var ipRecommend: Boolean = true
    /**
     * Created on first use and scoped to this activity.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * A found view is cached by id, so later calls skip findViewById; a null result is not cached,
     * so a missing id is searched for again on every call.
     */
    fun <T : View> findViewCached(id: Int): T? {
        return (viewCache[id] as? T) ?: run {
            val view = findViewById<T>(id)
            if (view != null) {
                viewCache[id] = view
            }
            view
        }
    }

    /**
     * One shared observer instance, so it keeps no per-activity state.
     */
    object IpRecommendObserver : Observer<Any> {
        override fun onChanged(data: Any) {
            data as RetrofitBaseBean<*>
            // The response is nested: the outer bean's data is itself a bean whose data is the
            // UserIpSettingBean; a differently typed outer data makes the cast throw.
            if (data.isSuccess && (data.data as RetrofitBaseBean<*>?)?.data as UserIpSettingBean? != null) {
                val ipSetting = data.data?.data as UserIpSettingBean?
                ipSetting?.let {
                    // Same key that initView reads to set the IP switch, so the next screen
                    // opening shows the server value.
                    PrefsHelper.putBoolean("IP_RECOMMEND", it.ipRecommend)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }

    override fun initData() {
        isLoggedIn = PrefsHelper.getBoolean("LOGGED_IN", false)
        viewModel.userIpSettingLiveData.observe(this, IpRecommendObserver)
        viewModel.booleanLiveData9.observe(this) {
            it as RetrofitBaseBean<*>
            // The Boolean's own value is never checked; any non-null result posts the event and
            // saves the field.
            if (it.isSuccess && it.data != null) {
                val data = it.data as Boolean?
                if (data != null) {
                    EventBus.getDefault().post(EmptyMarkerF())
                    PrefsHelper.putBoolean("IP_RECOMMEND", ipRecommend)
                }
            }
        }
    }

    override fun initListener() { }

    override fun initView() {
        val ipSwitch = findViewCached<SwitchButton>(R.id.ip_switch)!!
        // With no saved value the IP switch starts on, while the eye-mode switch below starts off.
        ipSwitch.isChecked = PrefsHelper.getBoolean("IP_RECOMMEND", true)

        // Every lookup uses !!, so a layout without one of these ids crashes when the screen
        // opens.
        findViewCached<ListItemView>(R.id.item_user_feedback)!!
            .setOnClickListener(ClickDispatcher(this, 4))
        findViewCached<ListItemView>(R.id.versionUpdate)!!
            .setOnClickListener(ViewClickDispatcher2(this, 0xD))
        findViewCached<ListItemView>(R.id.item_about_us)!!
            .setOnClickListener(SettingsClickListener(this, 0))
        findViewCached<ListItemView>(R.id.item_protection_declaration)!!
            .setOnClickListener(ViewClickDispatcher(this, 9))
        findViewCached<ListItemView>(R.id.item_false_report)!!
            .setOnClickListener(ClickActionListener(this, 0xB))
        findViewCached<ListItemView>(R.id.setting_clear_cache_item)!!
            .setOnClickListener(DispatchClickListener(this, 6))

        // Attached only after isChecked is restored, so setting the saved state does not fire the
        // listener; the eye-mode switch keeps the same order.
        ipSwitch.setOnCheckedChangeListener(CallbackAdapter(this, 8))

        val eyeModeSwitch = findViewCached<SwitchButton>(R.id.eye_mode_switch)!!
        eyeModeSwitch.isChecked = PrefsHelper.getBoolean("EYES_MODE", false)
        eyeModeSwitch.setOnCheckedChangeListener(ApiCallback(this, 9))

        // Password, logout and their divider share one visibility, decided once when the view is
        // set up.
        if (isLoggedIn) {
            findViewCached<LinearLayout>(R.id.layout_change_pwd_btn)!!.visibility = View.VISIBLE
            findViewCached<Button>(R.id.settings_exit_btn)!!.visibility = View.VISIBLE
            findViewCached<View>(R.id.out_login_diliver)!!.visibility = View.VISIBLE
        } else {
            findViewCached<LinearLayout>(R.id.layout_change_pwd_btn)!!.visibility = View.GONE
            findViewCached<Button>(R.id.settings_exit_btn)!!.visibility = View.GONE
            findViewCached<View>(R.id.out_login_diliver)!!.visibility = View.GONE
        }

        // The change-password row opens the password change, reached through the phone's code.
        findViewCached<LinearLayout>(R.id.layout_change_pwd_btn)!!
            .setOnClickListener { ARouter.getInstance().build("/login/UpdatePwdActivity").navigation() }
        findViewCached<Button>(R.id.settings_exit_btn)!!
            .setOnClickListener(SettingsClickListener(this, 1))
    }

    /**
     * Adds nothing to the base handling of configuration changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    companion object {
        const val BASE_CODE = 0
    }
}
