/*
 * Plays a single video full screen from the video_url intent extra. initData clears the player's
 * saved-progress preferences, binds the URL to the player, starts playback and switches to full
 * screen. It then installs a listener that blocks play while no usable URL is set, and onDestroy
 * releases every player.
 */
package com.callalio.common.activity

import cn.jzvd.JZMediaSystem
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Route
import cn.jzvd.JZDataSource as VideoSourceGroup
import com.callalio.common.R
import com.callalio.common.base.BaseActivity
import com.callalio.common.view.CustomVideoView
import kotlinx.android.synthetic.main.activity_video.*

@Route(path = "/common/activity/CustomVideoActivity")
class CustomVideoActivity : BaseActivity() {

    lateinit var videoUrl: String

    override fun getLayoutId() = R.layout.activity_video

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun initData() {
        // Throws if the activity is started without a video_url extra.
        videoUrl = intent.getStringExtra("video_url")!!
        //清除播放记录
        getSharedPreferences("JZVD_PROGRESS", MODE_PRIVATE).edit().clear().apply()
        val dataSource = VideoSourceGroup(videoUrl)
        // The player's screen value is clamped, so a negative one is passed as 0.
        videoPlayer.setUp(
            dataSource,
            Math.max(videoPlayer.screen, 0),
            JZMediaSystem::class.java
        )
        videoPlayer.startVideo()//开始播放
        videoPlayer.gotoFullscreen()
        videoPlayer.setOnVideoStateChangeListener(object : CustomVideoView.VideoStateListener {
            override fun interceptPlay(): Boolean {
                val jzvd: Jzvd = videoPlayer
                val source = jzvd.jzDataSource
                // Returns true, which blocks play, when the data source is null, has no URLs, or
                // yields no current URL.
                return !(source != null && source.urlsMap.isNotEmpty() && jzvd.jzDataSource.getCurrentUrl() != null)
            }

            override fun onPause() {

            }

            override fun onPlay() {

            }

            override fun onAutoCompletion() {

            }

            override fun onResume() {

            }

        })
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
    }
}
