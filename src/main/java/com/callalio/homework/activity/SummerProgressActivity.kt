package com.callalio.homework.activity

import androidx.appcompat.widget.AppCompatImageView
import com.callalio.common.base.BaseActivity
import com.callalio.homework.R

/**
 * The summer challenge's prize rules, which its 奖励规则 icon opens. Nothing in this version says
 * more of the page than its name: a plain screen with its title.
 */
class SummerProgressActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_summer_progress

    override fun initData() {
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener { finish() }
    }
}
