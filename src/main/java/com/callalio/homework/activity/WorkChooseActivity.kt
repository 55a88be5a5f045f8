package com.callalio.homework.activity

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.callalio.common.base.BaseActivity
import com.callalio.homework.R

/**
 * The summer challenge's start, which its 去挑战 opens for a result: 开始挑战 answers 1000, on which
 * the challenge page fetches the challenge's questions and opens them as an online test; back
 * answers nothing, and the page stays as it was.
 */
class WorkChooseActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_work_choose

    override fun initData() {
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<AppCompatTextView>(R.id.tv_start_challenge).setOnClickListener {
            setResult(1000)
            finish()
        }
    }
}
