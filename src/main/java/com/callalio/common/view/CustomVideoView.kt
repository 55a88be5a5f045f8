/*
 * Extends the JzvdStd player view so that an optional VideoStateListener hears about playback
 * state changes and can stop playback before it starts. Leaving fullscreen puts this view back
 * into the last container on Jzvd.CONTAINER_LIST at blockIndex and then pops that container. A
 * secondary image control is found through a lazily filled id cache and routed to a
 * ViewClickRouter in init. updateStartImage then sets its image and visibility, along with the
 * start button and replay text, for each player state. Completion handling replaces the parent's:
 * it stops timers and dialogs, releases the media, resets saved progress and leaves fullscreen
 * before telling the listener.
 */
package com.callalio.common.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.PostedScreenTask
import app.click.ViewClickRouter
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.sobot.chat.R
import app.player.PlayerUtils

class CustomVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null) : JzvdStd(context, attrs) {

    /**
     * Holds one listener at a time, so a second call replaces the first.
     */
    fun setOnVideoStateChangeListener(videoPrepared: VideoStateListener) {
        stateListener = videoPrepared
    }

    /**
     * Every callback uses a safe call, so with no listener set the view behaves like a plain
     * JzvdStd.
     */
    private var stateListener: VideoStateListener? = null

    /** The start button's click, as the view click router calls it. */
    fun handleClick() = clickStart()

    /**
     * If interceptPlay returns true, the early return skips super.clickStart and playback is not
     * started; with no listener, or false, the parent's start runs.
     */
    public override fun clickStart() {
        stateListener?.run {
            if (interceptPlay()) return
        }
        super.clickStart()
    }

    // 首次使用时创建，父类构造时就会查找控件
    private var viewCache: MutableMap<Int, View>? = null
    /**
     * Only non-null lookups are stored, so an id that is not found is searched for again on every
     * call.
     */
    fun getCachedView(id: Int): View? {
        val cache = viewCache ?: LinkedHashMap<Int, View>().also { viewCache = it }
        var view: View? = cache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                cache[id] = view
            }
        }
        return view
    }

    override fun getLayoutId(): Int {
        return 2131493690
    }

    // 退出全屏，放回原来的容器
    override fun gotoNormalScreen() {
        gobakFullscreenTime = System.currentTimeMillis()
        val vg =
            PlayerUtils.scanForActivity(jzvdContext).window.decorView as ViewGroup
        vg.removeView(this)
        // The child at blockIndex is removed only if it exists. For example, with 3 children and
        // blockIndex 1, the child at 1 is replaced by this view; with blockIndex 3, nothing is
        // removed and this view is appended.
        if (Jzvd.CONTAINER_LIST.last.getChildCount() > blockIndex) {
            Jzvd.CONTAINER_LIST.last.removeViewAt(blockIndex)
        }
        Jzvd.CONTAINER_LIST.last.addView(this, blockIndex, blockLayoutParams)
        // The pop comes after addView because addView must still target this container as
        // CONTAINER_LIST.last.
        Jzvd.CONTAINER_LIST.pop()
        setScreenNormal()
        PlayerUtils.showStatusBar(jzvdContext)
        PlayerUtils.setOrientation(jzvdContext,  Jzvd.NORMAL_ORIENTATION)
        PlayerUtils.applySystemUi(jzvdContext)
    }

    // 退出全屏并恢复全屏按钮
    override fun clearFloatScreen() {
        // Unlike gotoNormalScreen, this removes no child at blockIndex, and it also restores the
        // fullscreen button's visibility and image.
        fullscreenButton.visibility = View.VISIBLE
        gobakFullscreenTime = System.currentTimeMillis()
        val vg =
            PlayerUtils.scanForActivity(jzvdContext).window.decorView as ViewGroup
        vg.removeView(this)
        (Jzvd.CONTAINER_LIST.last as ViewGroup).addView(this, blockIndex, blockLayoutParams)
        Jzvd.CONTAINER_LIST.pop()
        setScreenNormal()
        fullscreenButton.setImageDrawable(resources.getDrawable(2131231359))
        PlayerUtils.showStatusBar(jzvdContext)
        PlayerUtils.setOrientation(jzvdContext,  Jzvd.NORMAL_ORIENTATION)
        PlayerUtils.applySystemUi(jzvdContext)
    }

    /**
     * The cast assumes the view with this id exists and is an ImageView; otherwise it throws.
     */
    override fun init(context: Context) {
        super.init(context)
        (getCachedView(2131299056) as ImageView).setOnClickListener(ViewClickRouter(this, 12))
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        super.onVideoSizeChanged(width, height)
        val lp = startButton.layoutParams
        // The view sizes to its image and ignores the video size that super just applied.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        startButton.layoutParams = lp
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onProgress(state: Int, position: Long, duration: Long) {
        super.onProgress(state, position, duration)
    }

    override fun setAllControlsVisiblity(left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int) {
        super.setAllControlsVisiblity(left, top, right, bottom, oldLeft, oldTop, oldRight)
    }

    override fun onStatePause() {
        // In state 7, both the parent's pause handling and the listener's onPause are skipped.
        if (state == 7) return
        super.onStatePause()
        stateListener?.onPause()
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        stateListener?.onPlay()
    }

    override fun onPrepared() {
        super.onPrepared()
        // The listener's onResume fires when the media is prepared, not when playback resumes from
        // pause.
        stateListener?.onResume()
    }

    /**
     * super is not called. This sequence stands in for the parent's completion handling.
     */
    override fun onCompletion() {
        Runtime.getRuntime().gc()
        Log.i("JZVD", "onAutoCompletion  [" + this.hashCode() + "] ")
        cancelProgressTimer()
        dismissBrightnessDialog()
        dismissProgressDialog()
        dismissVolumeDialog()
        onStateAutoComplete()
        mediaInterface.release()
        PlayerUtils.scanForActivity(context).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Saving progress 0 for the current URL lets a later playback of it start from the
        // beginning.
        PlayerUtils.saveProgress(context, jzDataSource.getCurrentUrl(), 0)
        // The size check guards gotoNormalScreen, which reads CONTAINER_LIST.last.
        if (screen == 1 && Jzvd.CONTAINER_LIST.size > 0) {
            gotoNormalScreen()
        }
        // The listener is told last, after any return to normal screen.
        stateListener?.onAutoCompletion()
    }

    override fun updateStartImage() {
        // super sets the default images first. Each branch then overrides them; for example, state
        // 5 hides the start button and shows the secondary image.
        super.updateStartImage()
        when (state) {
            5 -> {
                startButton.visibility = GONE
                (getCachedView(2131299056) as ImageView).visibility = VISIBLE
                (getCachedView(2131299056) as ImageView)
                    .setImageResource(2131231360)
                replayTextView.visibility = GONE
            }

            8 -> {
                startButton.visibility = GONE
                replayTextView.visibility = GONE
            }

            7 -> {
                startButton.visibility = VISIBLE
                replayTextView.text = "重新播放"
                startButton.layoutParams =
                    startButton.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT;width = ViewGroup.LayoutParams.WRAP_CONTENT };
                startButton.setImageResource(2131231086)
                (getCachedView(2131299056) as ImageView)
                    .setImageResource(2131231362)
            }

            else -> {
                startButton.visibility = GONE
                (getCachedView(2131299056) as ImageView)
                    .setImageResource(2131231362)
                replayTextView.visibility = GONE
            }
        }
    }

    override fun setScreenNormal() {
        // This also resets the fullscreen image control to the drawable that clearFloatScreen
        // uses.
        super.setScreenNormal()
        (getCachedView(2131296944) as ImageView).setImageDrawable(
            resources.getDrawable(
                2131231359))
    }

    override fun setScreenFullscreen() {
        super.setScreenFullscreen()
        clarity.visibility = GONE
    }

    override fun onClick(v: View) {
        val i = v.id
        // The first chain handles start and fullscreen. The second chain is checked independently
        // and is skipped for one excluded id.
        if (i == R.id.start) {
            clickStart()
        } else if (i == 2131296944) {
            // The current player's texture view is asked to lay out again before the fullscreen
            // toggle.
            Jzvd.CURRENT_JZVD?.textureView?.requestLayout()
            clickFullscreen()
        }

        if (i != 2131297616) {
            if (i == 2131298415) {
                clickSurfaceContainer()
                clarityPopWindow?.dismiss()
            } else if (i == 2131296409) {
                Jzvd.CURRENT_JZVD?.textureView?.requestLayout()
                Jzvd.backPress()
            } else if (i == 2131296411) {
                clickBackTiny()
            } else if (i == 2131296652) {
                clickClarity()
            } else if (i == 2131297750) {
                clickRetryBtn()
            }
        }
    }

    override fun dissmissControlView() {
        val state = this.state
        // Controls are not auto-hidden in states 0, 7 and 8. In other states, a PostedScreenTask
        // with code 5 is posted to run after the current UI message.
        if (state != 0 && state != 8 && state != 7) {
            post(PostedScreenTask(this, 5))
        }
    }

    /**
     * interceptPlay is called from clickStart, onPause from onStatePause, onPlay from
     * onStatePlaying, onResume from onPrepared, and onAutoCompletion at the end of onCompletion.
     */
    interface VideoStateListener {
        fun onAutoCompletion()

        fun onPause()

        fun interceptPlay(): Boolean

        fun onResume()

        fun onPlay()
    }

}
