/*
 * Shows a promotional image with a "跳过 N" countdown label and then leaves the page, either by
 * finishing when it was opened from the background or by starting MainActivity. initView reads the
 * intent extras, starts a once-per-second Timer that lowers displayTime on the UI thread, and
 * posts a Handler callback that performs the same exit after displayTime seconds. The skip label
 * and the image tap cancel both the timer and the callback. Whenever MainActivity is started,
 * finishOnResume is set, so returning to this page makes onResume close it instead of showing the
 * image again. onDestroy cancels the timer and removes pending callbacks.
 */
package com.callalio.main.activity

import android.content.Intent
import android.os.Handler
import android.webkit.MimeTypeMap
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.callalio.common.base.BaseActivity
import app.playback.ContextDialog
import app.playback.GlideImageLoader
import kotlinx.android.synthetic.main.activity_propaganda.*
import app.viewmodel.ApiViewModel
import java.util.Timer
import java.util.TimerTask

/**
 * 功能描述:宣传页
 */
@Route(path = "/main/PropagandaActivity")
class PropagandaActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_VALUE5 = 0
    }

    /**
     * Created only when the display time is positive, and nulled by cancelTimer; the countdown
     * checks it, so a tick already queued after cancellation leaves the label unchanged.
     */
    private var timer: Timer? = null
    @JvmField
    var handler: Handler? = null
    /**
     * Seconds left on screen; the extra defaults to 0. For example, 5 shows "跳过 5", then 4, 3, 2,
     * 1, 0 over five ticks, while the exit callback fires at 5000 ms.
     */
    private var displayTime = 5
    @JvmField
    var imageJumpUrl: String? = null
    @JvmField
    var fromBackground = false
    /**
     * Set after MainActivity is started, so onResume ends this page once the user comes back.
     */
    @JvmField
    var finishOnResume = false
    @JvmField
    var subscription: ContextDialog? = null
    private var mDialog by ::subscription
    /** Set from IS_FROM_M_WEB; a field the skip tap reads, isFromMWeb in the page's own code. */
    @JvmField
    var fromMWeb = false
    private var isFromMWeb by ::fromMWeb
    @JvmField
    var mwebJumpUrl: String? = null
    private val viewModel: ApiViewModel by lazy { ViewModelProvider(this).get(ApiViewModel::class.java) }
    override fun getLayoutId(): Int {
        return com.callalio.main.R.layout.activity_propaganda
    }

    override fun initView() {
        fromBackground = intent.getBooleanExtra("from_backgroud", false)
        val imageUrl = intent.getStringExtra("IMAGE_URL")
        imageJumpUrl = intent.getStringExtra("IMAGE_JUMP_URL")
        displayTime = intent.getIntExtra("IMAGE_DISPLAY_TIME", DEFAULT_VALUE5)

        tv_skip.text = "跳过 $displayTime"
        // With 0 or a negative time, neither the countdown nor the automatic exit is scheduled,
        // and the page waits for a tap.
        if (displayTime > DEFAULT_VALUE5){
            if (timer == null) {
                timer = Timer()
            }
            // The first tick comes after one second and then one tick follows each second.
            timer?.schedule(countdownTask, 1000, 1000)
            handler = Handler()
            // Leave the page automatically once the display time has elapsed
            handler?.postDelayed({
                cancelTimer()
                if (fromBackground){
                    finish()
                }else{
                    jumpToMWeb()
                    finishOnResume = true
                }
            }, (displayTime * 1000).toLong())
        }

        val extension = MimeTypeMap.getFileExtensionFromUrl(imageUrl) //扩展名
        val mineType =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) //根据扩展名获取mineType
        // A plain load is used only when the type is known and is not a gif, for example "jpg"
        // resolving to image/jpeg.
        if (mineType !=  null && !mineType.contains("gif")) {
            GlideImageLoader.getActivityRequestManager(this)
                ?.load(imageUrl)
                ?.diskCacheStrategy(DiskCacheStrategy.ALL)
                ?.into(propaganda_iv)
        } else {
            // Unknown types and gifs are loaded as animated images
            GlideImageLoader.getActivityRequestManager(this)?.asGif()
                ?.load(imageUrl)
                ?.diskCacheStrategy(DiskCacheStrategy.ALL)?.into(propaganda_iv)

        }
        tv_skip.setOnClickListener {
            cancelTimer()
            // Drops the pending automatic exit so it cannot run jumpToMWeb a second time after the
            // tap.
            handler?.removeCallbacksAndMessages(null)
            if (fromBackground){
                finish()
            }else {
                jumpToMWeb()
                finishOnResume = true
            }
        }
    }

    // Counts the remaining display time down once per second
    private val countdownTask: TimerTask = object : TimerTask() {
        // Runs on the Timer's thread; the work is posted to the UI thread because it changes
        // displayTime and the label.
        override fun run() {
            runOnUiThread {
                if (timer != null) {
                    displayTime--
                    if (displayTime <= 0) {
                        // Ticking stops at zero; leaving the page is left to the Handler callback.
                        cancelTimer()
                    }
                    tv_skip.text = "跳过 $displayTime"
                }
            }
        }
    }

    fun cancelTimer() {
        // Timer.cancel discards all tasks still scheduled, and calling cancelTimer again is
        // harmless because timer is then null.
        timer?.cancel()
        timer = null
    }

    /**
     * Forwards the flag read in initData, and adds M_WEB_URI only when a link exists.
     */
    fun jumpToMWeb(){
        val jumpIntent =  Intent(this@PropagandaActivity, MainActivity::class.java)
        jumpIntent.putExtra("IS_FROM_M_WEB", isFromMWeb)
        // Without a web link there is nothing for MainActivity to route.
        if (!mwebJumpUrl.isNullOrEmpty()) jumpIntent.putExtra("M_WEB_URI", mwebJumpUrl.toString().trim())
        startActivity(jumpIntent)
    }

    override fun initListener() {

    }

    override fun onResume() {
        super.onResume()
        // Reached only after MainActivity was started from this page; when opened from the
        // background the page simply finishes.
        if (finishOnResume){
            if (!fromBackground){
                if (!mwebJumpUrl.isNullOrEmpty()){
                    jumpToMWeb()
                }else{
                    val intent = Intent(applicationContext, MainActivity::class.java)
                    intent.putExtra("IS_FROM_M_WEB", isFromMWeb)
                    startActivity(intent)
                    finish()
                }
            }
            finish()
        }
    }

    override fun initData() {
        // The incoming link arrives as MWEB_JUMP_URL and is passed on to MainActivity as
        // M_WEB_URI.
        isFromMWeb = intent.getBooleanExtra("IS_FROM_M_WEB", false)
        mwebJumpUrl = intent.getStringExtra("MWEB_JUMP_URL")
        // The tap always cancels the countdown, but it opens MainActivity only when an image link
        // exists; without one, the label freezes while the exit callback still fires.
        propaganda_iv.setOnClickListener {
            cancelTimer()
            if (!imageJumpUrl.isNullOrEmpty()) {
                val jumpIntent = Intent(this@PropagandaActivity, MainActivity::class.java)
                // An image link always marks the launch as coming from the web, whatever the
                // incoming flag was.
                jumpIntent.putExtra("IS_FROM_M_WEB", true)
                jumpIntent.putExtra("M_WEB_URI", imageJumpUrl.toString().trim())
                handler?.removeCallbacksAndMessages(null)
                startActivity(jumpIntent)
                finishOnResume = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
        handler?.removeCallbacksAndMessages(null)
        if (mDialog != null){
            mDialog?.dismiss()
        }
        mDialog = null
    }

}
