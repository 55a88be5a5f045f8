/*
 * Shows the installed version, wires the page's clickable rows, and tells the user whether a newer
 * release exists. initListener asks the view model for an update check, and initData observes its
 * LiveData. The answer is compared with the installed version name segment by segment. When the
 * server version is higher, the version row gets a highlighted "new" badge; otherwise it shows the
 * up-to-date text in grey.
 */
package com.callalio.me.activity

import android.content.res.Configuration
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.ui.click2.OnClickDispatcher
import app.ui.click2.ViewClickDispatcher
import app.ui.click2.ViewClickDispatcher2
import com.callalio.common.base.BaseActivity
import com.callalio.common.view.ListItemView
import com.callalio.me.R
import app.ui.listener.ClickDispatcher
import app.ui.listener.DispatchClickListener
import androidx.core.content.ContextCompat
import app.util8.AppVersionHelper
import app.viewmodel.ApiViewModel

/**
 * 关于我们界面
 */
class AboutUsActivity : BaseActivity() {
    /**
     * Created on first use and scoped to this activity, so the update request and its observer
     * share one instance.
     */
    val viewModel: ApiViewModel by lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }
    /**
     * Written only by the update observer; true when the server version compares higher.
     */
    var hasNewVersion: Boolean = false  //是否有新版本

    var appVersionName: String = ""


    override fun initView() {
        val tvVersion = findViewById<TextView>(R.id.tv_version)
        tvVersion.text = getString(R.string.default_version , AppVersionHelper.getAppVersionName(this))

        // Each clickable row hands its clicks to a dispatcher built with this activity and a
        // number.
        findViewById<ListItemView>(R.id.liv_version_name).setOnClickListener(ClickDispatcher(this, 0))
        findViewById<ListItemView>(R.id.lv_feedback).setOnClickListener(DispatchClickListener(this, 0))
        findViewById<ListItemView>(R.id.lv_userProtocol).setOnClickListener(OnClickDispatcher(this, 9))
        findViewById<ListItemView>(R.id.lv_privacyPolicy).setOnClickListener(ViewClickDispatcher(this, 5))
        findViewById<TextView>(R.id.tv_phone).setOnClickListener(ViewClickDispatcher2(this, 5))
    }

    override fun initListener() {
        viewModel.checkAppUpdate() //版本更新提示
    }

    override fun initData() {
        //当前版本
        appVersionName =  AppVersionHelper.getAppVersionName(this)

        // The observer is tied to this activity's lifecycle, so it stops receiving results once
        // the activity is destroyed.
        viewModel.appUpdateLiveData.observe(this, Observer {
            if (it.isSuccess) {
                val model = it.data
                // A missing payload leaves the version row untouched.
                val info = model?.data ?: return@Observer
                // 按段比较版本号，缺少的段按 0 处理
                val currentParts = appVersionName.split(".").map { part -> part.toInt() }
                val latestParts = info.version.split(".").map { part -> part.toInt() }
                var result = 0
                // For current 1.2 and latest 1.2.1, the segments 1 and 2 match, then 0 against 1
                // gives -1, which means an update. For 1.10 against 1.9, 10 beats 9, so result is
                // 1 and there is no update, a case that plain string comparison would get wrong.
                for (i in 0 until maxOf(currentParts.size, latestParts.size)) {
                    val currentPart = if (i < currentParts.size) currentParts[i] else 0
                    val latestPart = if (i < latestParts.size) latestParts[i] else 0
                    if (currentPart != latestPart) {
                        result = currentPart.compareTo(latestPart)
                        break
                    }
                }
                // Only a strictly lower installed version counts as an update; equal versions keep
                // result at 0.
                if (result < 0) {
                    hasNewVersion = true
                    val tvUpdate = this.findViewById<ListItemView>(R.id.liv_version_name)
                    tvUpdate.setText("new")
                    tvUpdate.tvValueText.setTextColor(ContextCompat.getColor(this, R.color.main_blue))
                    tvUpdate.tvValueText.background = ContextCompat.getDrawable(this, R.drawable.shape_rect_corner_all_fffade21_10)

                } else {
                    hasNewVersion = false
                    val tvUpdate = this.findViewById<ListItemView>(R.id.liv_version_name)
                    tvUpdate.setText("已是最新版本")
                    tvUpdate.tvValueText.setTextColor(ContextCompat.getColor(this, R.color.color_9A9A9A))
                    // Clearing the background removes any badge that the other branch set on an
                    // earlier result.
                    tvUpdate.tvValueText.background = null
                }

            }
        })


    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_about_us
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    companion object {
        const val DEFAULT_VALUE7 = 0
    }
}
