package com.callalio.homework.activity

import androidx.appcompat.widget.AppCompatImageView
import com.callalio.common.base.BaseActivity
import com.callalio.homework.R

/**
 * The summer challenge's choice before a challenge, which its 去挑战 opens for a result (1000 with
 * "remainder_chances" starts a challenge, 1001 re-reads the chances). Nothing in this version says
 * what it offers: a plain screen with its title, which answers nothing.
 */
class WorkChooseActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_work_choose

    override fun initData() {
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener { finish() }
    }
}
