package com.callalio.me.activity

import android.content.Intent
import android.widget.TextView
import com.callalio.common.base.BaseActivity
import com.callalio.me.R

/**
 * The day's check-in to share, opened from SignInFragment with its continuous days and points:
 * the share button hands the text to the apps that take it.
 */
class ShareActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.me_activity_share

    override fun initData() {
        val days = intent.getIntExtra("continuousDays", 0)
        val score = intent.getIntExtra("score", 0)
        findViewById<TextView>(R.id.tv_share_days).text = "已连续签到${days}天"
        findViewById<TextView>(R.id.tv_share_score).text = "获得${score}积分"
        findViewById<TextView>(R.id.tv_share).setOnClickListener {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "我在组卷已连续签到${days}天，获得${score}积分")
            startActivity(Intent.createChooser(send, "分享"))
        }
    }
}
