/*
 * Shows a homework paper titled by the paperName extra and is reachable through its router path.
 * The toolbar's right image rebuilds the screen, and tvBack gets the shared SHOW_TAB route
 * listener.
 */
package com.callalio.homework.activity

import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.homework.R
import kotlinx.android.synthetic.main.homework_activity_show.*
import app.homework.listeners.RouteClickListener
import homework.viewmodel.HomeworkViewModel

@Route(path = "/homework/activity/HomeworkShowActivity")
class HomeworkShowActivity : BaseActivity() {

    /**
     * A missing extra gives an empty title rather than null.
     */
    val mPaperName by lazy { intent?.getStringExtra("paperName") ?: "" }

    /**
     * Unlike the name, a missing paperId stays null.
     */
    val mPaperId by lazy { intent?.getStringExtra("paperId") }
    val viewModel by lazy {
        // The view model is looked up for this activity only on first access.
        ViewModelProviders.of(this).get(HomeworkViewModel::class.java)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.homework_activity_show
    }

    override fun initView() {
        homeworkToolbar.setTitle(mPaperName)
        homeworkToolbar.setOnRightImgClickListener { restart() }
    }

    override fun initListener() {

    }

    /** The toolbar's reload: the screen is built again. */
    fun restart() = recreate()

    override fun initData() {
        tvBack.setOnClickListener(RouteClickListener.SHOW_TAB)
    }
}
