/*
 * Shows a paper's structure as rows, alongside a list of type entries built from a pager config.
 * initListener starts loading the config. initData observes that config and rebuilds hardTypes,
 * and a sticky EventBus PaperAnalysisBean fills pages. Both lists live in PaperInfoViewModel and
 * are cleared and refilled in place, so the references handed to the content in getContent stay
 * current.
 */
package com.callalio.paper.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseComposeActivity
import com.callalio.common.bean.PaperAnalysisBean
import com.callalio.paper.bean.BasePagerConfigItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.paperinfo.HardTypeBean
import ui.paperinfo.PaperInfoPageBean
import ui.paperinfo.PaperInfoViewModel
import app.paper.viewmodel.PaperViewModel
import app.ui.theme.AppTheme

@Route(path = "/paper/PaperInfoPageActivity")
class PaperInfoPageActivity : BaseComposeActivity() {


    /**
     * A missing extra yields an empty string.
     */
    val subjectId by lazy {
        intent.getStringExtra("subject_id") ?: ""
    }

    private val paperViewModel: PaperInfoViewModel by lazy {
        ViewModelProvider(this)[PaperInfoViewModel::class.java]
    }

    private val pageViewModel by lazy {
        ViewModelProvider(this)[PaperViewModel::class.java]
    }

    override fun initListener() {
        pageViewModel.loadPagerConfig()
    }

    override fun getContent(): @Composable (() -> Unit) {
        // These list references are captured once, which is valid only because later updates
        // mutate these same objects.
        val pages = paperViewModel.pages
        val hardTypes = paperViewModel.hardTypes
        return {
            AppTheme {
                // The content is a function value, invoked directly with the current composer and
                // a changed-flags value of 0.
                PaperInfoPageContent(this, pages, hardTypes)(currentComposer, 0)
            }
        }
    }

    override fun initData() {
        pageViewModel.pagerConfigLiveData.observe(this) {
            // Failed emissions and null data leave hardTypes as they were.
            if (it.isSuccess) {
                it.data?.let { data ->
                    paperViewModel.hardTypes.clear()
                    for (bean: BasePagerConfigItem in data) {
                        // Rebuilt on every successful emission. Ids are stored as strings.
                        paperViewModel.hardTypes.add(HardTypeBean(bean.name, bean.id.toString()))
                    }
                }
            }
        }
    }

    /**
     * Because the subscription is sticky, the last posted PaperAnalysisBean is delivered even if
     * it was posted before this activity registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(paperInfo: PaperAnalysisBean) {
        paperViewModel.pages.clear()
        for (bean in paperInfo.structures) {
            // one header row per question type, followed by one row per statistic
            paperViewModel.pages.add(PaperInfoPageBean(0, bean.quesTypeNo + bean.name, null))
            bean.list.forEachIndexed { _, item ->
                paperViewModel.pages.add(PaperInfoPageBean(1, bean.name, item))
            }
        }
        // Unregistering after the first delivery means later PaperAnalysisBean posts are not
        // received.
        EventBus.getDefault().unregister(this)
    }
}
