/*
 * Opens a chapter and knowledge-point picker seeded with the caller's selection. The companion
 * puts the tab and the two textbook names in Intent extras, but it parks the three chapter lists
 * in ChapterDataHolder. The activity reads all of them lazily, and getContent copies them into
 * InspectionScopeViewModel before it returns the ChapterKnowledgeComposable page. The tab and
 * showList are applied only on first creation, and the holder's lists are nulled once the activity
 * finishes.
 */
package com.callalio.paper.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProviders
import app.compose.support.ChapterDataHolder
import app.ixrerix.InspectionScopeViewModel
import app.ui.theme.AppTheme
import com.callalio.common.base.BaseComposeActivity
import com.callalio.common.bean.kt.ChapterBean

/**
 * 智能选题 - 章节知识点选择页面（Compose版）
 */
class IxreRixChapterKnowledgeActivity : BaseComposeActivity() {

    companion object {
        /**
         * 创建启动 Intent
         *
         * @param showList            当前显示的章节列表
         * @param tabIndex            初始 Tab
         * @param selectedVersionName 当前选中教材版本名称
         * @param selectedKpName      当前选中教材名称
         * @param chapterList         章节列表
         * @param knowledgeList       知识点列表
         */
        fun createIntent(
            context: Context,
            showList: ArrayList<ChapterBean>?,
            tabIndex: Int,
            selectedVersionName: String?,
            selectedKpName: String?,
            chapterList: ArrayList<ChapterBean>?,
            knowledgeList: ArrayList<ChapterBean>?,
        ): Intent {
            // The lists go through the shared holder rather than the Intent, so they must be
            // written before the activity reads them. showList is set under the holder's lock.
            synchronized(ChapterDataHolder) {
                ChapterDataHolder.showList = showList
            }
            ChapterDataHolder.updateChapterList(chapterList)
            ChapterDataHolder.updateKnowledgeList(knowledgeList)
            return Intent(context, IxreRixChapterKnowledgeActivity::class.java).apply {
                putExtra("tab_index", tabIndex)
                putExtra("selected_textbook_version", selectedVersionName)
                putExtra("selected_textbook", selectedKpName)
            }
        }

        /**
         * Returns createIntent's Intent unchanged, and launching it is left to the caller, as with
         * start.
         */
        fun newInstance(
            context: Context, showList: ArrayList<ChapterBean>?, tabIndex: Int, selectedVersionName: String?,
            selectedKpName: String?, chapterList: ArrayList<ChapterBean>?, knowledgeList: ArrayList<ChapterBean>?,
        ) = createIntent(context, showList, tabIndex, selectedVersionName, selectedKpName, chapterList, knowledgeList)

        /** The picker's intent, as the spec-table home's chapter setting (ChapterSelectLauncherLambda) asks for it. */
        fun start(
            context: Context, showList: ArrayList<ChapterBean>?, tabIndex: Int, selectedVersionName: String?,
            selectedKpName: String?, chapterList: ArrayList<ChapterBean>?, knowledgeList: ArrayList<ChapterBean>?,
        ) = createIntent(context, showList, tabIndex, selectedVersionName, selectedKpName, chapterList, knowledgeList)
    }

    /**
     * Scoped to this activity, so a recreated instance gets the same view model back, and the
     * user's selection survives a rotation.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this)
            .get(InspectionScopeViewModel::class.java)
    }

    /**
     * Read from the holder on first access. A null there becomes an empty list, which makes
     * getContent skip that restore step.
     */
    private val showList by lazy { ChapterDataHolder.showList ?: arrayListOf() }
    private val tabIndex by lazy { intent.getIntExtra("tab_index", 0) }
    private val selectedVersion by lazy { intent.getStringExtra("selected_textbook_version") }
    private val selectedTextBook by lazy { intent.getStringExtra("selected_textbook") }
    private val chapterList by lazy { ChapterDataHolder.chapterList ?: arrayListOf() }
    private val knowledgeList by lazy { ChapterDataHolder.knowledgeList ?: arrayListOf() }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun onRetainCustomNonConfigurationInstance(): Any? = true

    override fun getContent(): @Composable () -> Unit {
        // 注入初始 Tab
        @Suppress("DEPRECATION")
        val firstCreate = lastCustomNonConfigurationInstance == null
        // On recreation the retained view model already holds the user's current tab, so the
        // launch tab is not written again.
        if (firstCreate) viewModel.selectedIndex.value = tabIndex

        // 恢复 showList（依赖上面设置的 selectedIndex）
        if (firstCreate && showList.isNotEmpty()) {
            val vm = viewModel
            val currentShowList = showList
            // Uses the selectedIndex just set. With tabIndex 1 and three saved items, the checked
            // knowledge list is cleared and each item goes to toggleKnowledgeCheck; any other tab
            // adds the three items to pendingChapters.
            if (vm.selectedIndex.value == 1) {
                vm.getKnowledgeStatus().checkedKnowledgeList.clear()
                currentShowList.forEach { vm.toggleKnowledgeCheck(it) }
            } else {
                vm.pendingChapters.addAll(currentShowList)
            }
        }

        // 恢复选中的教材版本
        if (!selectedVersion.isNullOrBlank()) {
            // This and the restores below are not gated by firstCreate, so the launch values are
            // written again after a recreation too.
            viewModel.getChapterStatus().selectedVersion.value = selectedVersion!!
        }

        // 恢复选中的教材
        if (!selectedTextBook.isNullOrBlank()) {
            viewModel.getChapterStatus().selectedTextBook.value = selectedTextBook!!
        }

        // 恢复章节列表
        if (chapterList.isNotEmpty()) {
            // Clearing first replaces the contents instead of appending duplicates.
            viewModel.getChapterStatus().chapterList.clear()
            viewModel.getChapterStatus().chapterList.addAll(chapterList)
        }

        // 恢复知识点列表
        if (knowledgeList.isNotEmpty()) {
            viewModel.getKnowledgeStatus().knowledgeList.clear()
            viewModel.getKnowledgeStatus().knowledgeList.addAll(knowledgeList)
        }

        return {
            AppTheme.ThemedContent {
                ChapterKnowledgeComposable(this)()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the activity is destroyed only to be recreated. The lists
        // therefore stay for the new instance and are dropped only when the page closes.
        if (isFinishing) {
            ChapterDataHolder.showList = null
            ChapterDataHolder.chapterList = null
            ChapterDataHolder.knowledgeList = null
        }
    }
}
