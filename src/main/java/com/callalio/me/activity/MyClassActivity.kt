/*
 * Shows a class screen with one tab per school stage, each tab holding a ClassListFragment keyed
 * by that stage's eduId. initView attaches a FragmentTabAdapter and the tab layout to the
 * ViewPager. initListener hands the grade request and stageGradesLiveData to LiveDataBinder.
 * initData observes that live data and builds the stages, titles and fragments before notifying
 * the adapter, falling back to the application's stage list or four defaults when no grades are
 * held. A three-step guide overlay is shown until its last step is clicked, which stores a
 * preference so the guide stays hidden.
 */
package com.callalio.me.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import app.callback.LiveDataBinder
import app.click2.FragmentClickListener
import app.ui.adapter.FragmentTabAdapter
import app.util8.PrefsHelper
import app.viewmodel.ApiViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.StageBean
import com.callalio.common.bean.StageGradeBean
import com.callalio.common.view.CommonTextTabLayout
import com.callalio.me.R
import com.callalio.me.fragment.ClassListFragment
import com.callalio.me.ui.ClassGuideView

/**
 * 我的班级
 */
@Route(path = "/me/MyClassActivity")
class MyClassActivity : BaseActivity() {
    private val viewModel: ApiViewModel by lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }

    /**
     * Set in initView; the grade observer calls notifyDataSetChanged on it, so initView must run
     * before any grade result arrives or the lateinit access throws.
     */
    private lateinit var pagerAdapter: FragmentTabAdapter
    /**
     * 所有年级
     */
    val gradeList: ArrayList<StageGradeBean> = arrayListOf()
    /**
     * Titles and fragments are added in step, one pair per stage, so the tab at index i shows the
     * fragment at index i.
     */
    private val stageTitles: ArrayList<String> = arrayListOf()
    private val fragments: ArrayList<ClassListFragment> = arrayListOf()
    private val stageList: ArrayList<StageBean> = arrayListOf()

    override fun getLayoutId(): Int = R.layout.me_activity_my_class

    override fun initView() {
        // The adapter gets the same list objects that the observer fills later.
        pagerAdapter = FragmentTabAdapter(supportFragmentManager, fragments, stageTitles)
        findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        findViewById<CommonTextTabLayout>(R.id.tab_class)
                .setupWithViewPager(findViewById(R.id.viewPager))
        findViewById<CommonTextTabLayout>(R.id.tab_class)
                .setTabTitles(stageTitles, R.dimen.big_text_size, R.dimen.normal_text_size,
                        R.color.white, R.color.white_50, null)
    }

    override fun initListener() {
        val repository = viewModel.repository
        // If the repository or its apiService is null, nothing is bound, the observer never fires
        // and no tabs are built.
        if (repository != null) {
            val liveData = viewModel.stageGradesLiveData
            repository.apiService?.getAllEduGrades()?.let {
                LiveDataBinder.bind(liveData, it)
            }
        }
    }

    override fun initData() {
        // Defaults to true, so the guide shows until the dismiss lambda writes false.
        if (PrefsHelper.getBoolean("SHOW_CLASS_GUIDE_VIEW", true)) {
            findViewById<ClassGuideView>(R.id.guideView).visibility = View.VISIBLE
            val guideView = findViewById<ClassGuideView>(R.id.guideView)
            //最后一步点击后隐藏引导，且不再显示
            val onGuideDismiss: () -> Unit = {
                findViewById<ClassGuideView>(R.id.guideView).visibility = View.GONE
                PrefsHelper.putBoolean("SHOW_CLASS_GUIDE_VIEW", false)
            }
            // Each step replaces the guide's children with the next step's view, so only one step
            // is visible at a time.
            guideView.removeAllViews()
            guideView.addView(guideView.firstStepView)
            guideView.firstGuideView.setOnClickListener {
                guideView.removeAllViews()
                guideView.addView(guideView.secondGuideView)
            }
            guideView.secondGuideView.setOnClickListener {
                guideView.removeAllViews()
                guideView.addView(guideView.thirdGuideView)
            }
            guideView.lastStepView.setOnClickListener(FragmentClickListener(onGuideDismiss, 1))
        } else {
            findViewById<ClassGuideView>(R.id.guideView).visibility = View.GONE
        }
        viewModel.stageGradesLiveData.observe(this, Observer {

            // A failed result keeps whatever gradeList held before and shows a dialog with the
            // server message or a default text.
            if (it.isSuccess) {
                it.data?.let {
                    this.gradeList.clear()
                    this.gradeList.addAll(it)
                }
            } else {
                createDialogType3(it.msg ?: "获取年级失败，请稍后重试")
            }

            // stageList is rebuilt on every emission. With grades A and B it becomes two
            // StageBeans made from their eduId and eduName, and only A is flagged true.
            stageList.clear()
            //获取失败，默认
            if (gradeList.isEmpty()) {
                // When the shared application list is empty, the four defaults are added to that
                // list itself, and only the first one is marked true.
                var list = BaseApplication.instance.stageList
                if (list.isEmpty()) {
                    list.add(StageBean("3", "高中", true))
                    list.add(StageBean("2", "初中", false))
                    list.add(StageBean("1", "小学", false))
                    list.add(StageBean("4", "中职", false))
                }
                stageList.addAll(list)
            } else {
                //一级学段
                gradeList.forEachIndexed { index, stageGradeBean ->
                    stageList.add(StageBean(stageGradeBean.eduId, stageGradeBean.eduName,
                            index == 0))
                }
            }


            // Each stage gets a new ClassListFragment whose arguments carry the stage id under
            // "eduId".
            stageList.forEach {
                stageTitles.add(it.stageName)
                val fragment = ClassListFragment()
                val bundle = Bundle()
                bundle.putString("eduId", it.stageId)
                fragment.arguments = bundle
                fragments.add(fragment)
            }

            pagerAdapter.notifyDataSetChanged()
        })
    }

    /**
     * 刷新所有 Fragment
     */
    fun refreshFragments() {
        //只刷新创建了的
        fragments.forEach { it ->
            if (!it.isDetached && it.isAdded) {
                // Only fragments that are added and not detached are refreshed, so tabs whose
                // fragment has not been attached yet are skipped.
                it.refreshClassList()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape passes false to both setOrientation and setWidth, and portrait passes true;
        // any other orientation value changes nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<ClassGuideView>(R.id.guideView).setOrientation(
                    newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            findViewById<ClassGuideView>(R.id.guideView).setWidth(false)

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById<ClassGuideView>(R.id.guideView).setOrientation(
                    newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            findViewById<ClassGuideView>(R.id.guideView).setWidth(true)
        }
    }
}
