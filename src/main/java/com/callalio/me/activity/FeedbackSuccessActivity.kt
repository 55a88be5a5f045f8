/*
 * A plain success screen for finished feedback, with no setup beyond its layout; FeedbackActivity
 * opens it through start().
 */
package com.callalio.me.activity

import android.content.Context
import android.content.Intent
import com.callalio.common.base.BaseActivity
import com.callalio.me.R

/**
 * 反馈成功
 */
class FeedbackSuccessActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.me_activity_feedback_success

    override fun initView() {

    }

    override fun initListener() {

    }

    override fun initData() {

    }

    companion object {
        /**
         * Builds an explicit intent to this activity from the given context and starts it.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackSuccessActivity::class.java))
        }
    }
}
