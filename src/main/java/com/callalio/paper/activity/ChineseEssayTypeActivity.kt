/*
 * Shows a wait dialog, then asks the paper API for the essay-type filter combination of the
 * subject stored under SUBJECT_ID; EssayTypeLoadCallback gets the answer along with this activity.
 * The titles and fragments lists start empty. pagerAdapter is lateinit, so reading it before it is
 * assigned throws.
 */
package com.callalio.paper.activity

import androidx.fragment.app.Fragment
import api.ApiClient
import app.loading.LoadingDialogs
import app.paper.api.PaperApiService
import app.paper.ui.EssayTypeLoadCallback
import app.ui.adapter.FragmentTabAdapter
import app.ui.click2.ViewClickDispatcher
import app.util8.PrefsHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.paper.R

/** Chinese essays by type: one tab per essay type, each a ChineseEssayTypeFragment. */
@Route(path = "/paper/ChineseEssayTypeActivity")
class ChineseEssayTypeActivity : BaseActivity() {
    val titles = ArrayList<String>()
    val fragments = ArrayList<Fragment>()
    lateinit var pagerAdapter: FragmentTabAdapter

    override fun getLayoutId(): Int = R.layout.activity_chinese_essay_type

    override fun initData() {}

    override fun initView() {
        findViewById<android.view.View>(R.id.iv_essay_back).setOnClickListener(ViewClickDispatcher(this, 13))
    }

    /** Filter group 22 lists the essay types of the subject. */
    override fun initListener() {
        showWaitDialog()
        ApiClient.instance.create(PaperApiService::class.java)
            .getFilterCombinationByType(PrefsHelper.getInt("SUBJECT_ID"), 22)
            .enqueue(EssayTypeLoadCallback(this))
    }

    override fun onDestroy() {
        // Closes any loading dialog still open as the activity is torn down, before
        // super.onDestroy runs.
        LoadingDialogs.dismiss()
        super.onDestroy()
    }
}
