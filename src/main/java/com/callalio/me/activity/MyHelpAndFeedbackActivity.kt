/*
 * Shows a help-and-feedback screen whose tabs come from a menu list loaded through ApiViewModel.
 * Each menu becomes a MenuListFragment that gets the menu's children as arguments, and the
 * fragments and menu names feed one pager adapter shared by the tab layout and view pager. The
 * saved login flag is read at start and replaced by each FlagState event. If the event reports a
 * login, the screen recorded in pendingTarget is opened. pendingTarget is reset after every event
 * and on every resume, and views are looked up once and kept by id.
 */
package com.callalio.me.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.view.CommonTextTabLayout
import com.callalio.common.view.CommonToolbar
import com.callalio.common.view.WrapContentHeightViewPager
import com.callalio.me.R
import com.callalio.me.fragment.MenuListFragment
import app.ui.adapter.FragmentTabAdapter
import app.login.model.FlagState
import app.util8.PrefsHelper
import app.ui.click2.ViewClickDispatcher2
import app.ui.click2.OnClickDispatcher
import listener.SubjectClickListener
import app.viewmodel.ApiViewModel
import event.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/me/MyHelpAndFeedbackActivity")
class MyHelpAndFeedbackActivity : BaseActivity() {

    companion object {
        const val DEFAULT_PENDING_TARGET = 0
    }

    private var pagerAdapter: FragmentTabAdapter? = null
    private val tabTitles = ArrayList<String>()
    private val fragments = ArrayList<MenuListFragment>()
    var loggedIn = false
    // Screen to open once a login event arrives: 1 = MyFeedbackActivity, 2 = FeedbackActivity
    var pendingTarget = DEFAULT_PENDING_TARGET
    // The two above under the names the feedback row's tap (OnClickDispatcher) reads them by.
    var cachedBoolean by this::loggedIn
    /**
     * Reading or writing zero changes pendingTarget itself, since it is only a second name for the
     * same field.
     */
    var zero by this::pendingTarget
    /**
     * Filled lazily by findViewCached and never cleared, so each found view stays here for the
     * life of the activity.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    /**
     * Created on first use and scoped to this activity through ViewModelProviders.
     */
    private val viewModel: ApiViewModel by lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }

    override fun initListener() {
        viewModel.loadMenus()
    }

    override fun initData() {
        // Gives false when the key has never been saved.
        loggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false)

        findViewCached<RelativeLayout>(R.id.rl_suggestion).setOnClickListener(
                ViewClickDispatcher2(this, 11))
        findViewCached<RelativeLayout>(R.id.rl_online_feedback).setOnClickListener(OnClickDispatcher(this, 11))

        viewModel.menusLiveData.observe(this, Observer {
                    // Any other result, whether a failure or a success with no list, goes to the
                    // error branch.
                    if (it.isSuccess && it.data?.data != null) {
                        it.data?.data?.let {
                            // Titles and fragments are appended together, so index i of both lists
                            // belongs to the i-th menu, and the tab order follows the list order.
                            it.forEach {
                                tabTitles.add(it.menuName)
                                val fragment = MenuListFragment()
                                val bundle = Bundle()
                                bundle.putSerializable("MENU_LIST", it.children)
                                fragment.arguments = bundle
                                fragments.add(fragment)
                            }

                            // The adapter is built only after every fragment has been added, so
                            // all tabs exist when the pager is attached.
                            pagerAdapter = FragmentTabAdapter(supportFragmentManager, fragments, tabTitles)
                            findViewCached<WrapContentHeightViewPager>(R.id.vp_feedback).adapter = pagerAdapter
                            findViewCached<CommonTextTabLayout>(R.id.tab_feedback_record)
                                    .setupWithViewPager(findViewCached<WrapContentHeightViewPager>(R.id.vp_feedback))
                            findViewCached<CommonTextTabLayout>(R.id.tab_feedback_record)
                                    .applyTitles(tabTitles, R.dimen.tab_text_size_selected, R.dimen.tab_text_size_normal, R.color.colorPrimary, R.color.colorOrange, true)
                        }
                    }else{
                        // When the result carries no message, no dialog is shown.
                        it.data?.msg?.let {
                            createDialogType3(it)
                        }
                    }
                })
    }

    /**
     * Delivered on the main thread, so it can start activities directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FlagState) {
        loggedIn = event.enabled
        if (loggedIn) {
            // Only 1 and 2 open a screen. For example, a pendingTarget of 2 with enabled true
            // opens FeedbackActivity, while 0 opens nothing.
            when (pendingTarget) {
                1 -> startActivity(Intent(this, MyFeedbackActivity::class.java))
                2 -> {
                    val intent = Intent(this, FeedbackActivity::class.java)
                    // The cast selects the String overload of putExtra, so each key is present
                    // with a null value.
                    intent.putExtra("PAPER_ID", null as String?)
                    intent.putExtra("STAGE_NAME", null as String?)
                    intent.putExtra("SUBJECT_NAME", null as String?)
                    startActivity(intent)
                }
            }
        }
        // The reset happens even when the event reports no login, so one event always clears the
        // request.
        pendingTarget = DEFAULT_PENDING_TARGET
    }

    override fun onResume() {
        super.onResume()
        // Coming back to this screen drops any earlier request, so a later login event opens
        // nothing unless a new target is set.
        pendingTarget = DEFAULT_PENDING_TARGET
    }

    override fun getLayoutId(): Int {
        return com.callalio.me.R.layout.activity_my_help_and_feedback
    }

    override fun initView() {
        findViewCached<CommonToolbar>(R.id.my_help_and_feedback_toolbar).setRightTextClick("我的反馈", R.color.textGray,
                SubjectClickListener(this, 2))
    }

    // Looks a view up once and keeps it by id for later calls
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            // An id with no matching view is not cached, so every later call looks it up again.
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

}
