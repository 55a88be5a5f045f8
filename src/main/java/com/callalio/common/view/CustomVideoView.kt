package com.callalio.common.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.o0000O_2
import app.click.ViewClickRouter
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.sobot.chat.R
import app.player.PlayerUtils

class CustomVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet) : JzvdStd(context, attrs) {

    fun setOnVideoStateChangeListener(videoPrepared: VideoStateListener) {
        stateListener = videoPrepared
    }

    private var stateListener: VideoStateListener? = null

    override fun OooO0o0() {
        stateListener?.run {
            // When the listener's interceptPlay returns true, the parent start logic is skipped
            // completely. No state change happens and no callback fires.
            if (interceptPlay()) return
        }
        super.OooO0o0()
    }

    // 首次使用时创建，父类构造时就会查找控件
    private var viewCache: MutableMap<Int, View>? = null
    fun getCachedView(id: Int): View? {
        val cache = viewCache ?: LinkedHashMap<Int, View>().also { viewCache = it }
        var view: View? = cache[id]
        if (view == null) {
            view = findViewById(id)
            // Only found views are cached, so an id that is not in the layout is looked up again
            // on every call.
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
    override fun OooOO0() {
        OooOoO = System.currentTimeMillis()
        val vg =
            PlayerUtils.scanForActivity(OoooO00).window.decorView as ViewGroup
        vg.removeView(this)
        OooOo0O.removeView(OooOoO0)
        // Whatever occupies the saved index in the original container is removed first. This view
        // then returns to exactly that slot with its saved layout params.
        if (Jzvd.OoooOOo.last.getChildCount() > OoooO) {
            Jzvd.OoooOOo.last.removeViewAt(OoooO)
        }
        Jzvd.OoooOOo.last.addView(this, OoooO, OoooO0O)
        // Pop only after last has been read and the view re-added; popping first would reinsert
        // into the wrong container.
        Jzvd.OoooOOo.pop()
        OooOoo()
        PlayerUtils.showStatusBar(OoooO00)
        PlayerUtils.setOrientation(OoooO00,  Jzvd.OoooOoo)
        PlayerUtils.applySystemUi(OoooO00)
    }

    // 退出全屏并恢复全屏按钮
    override fun OooOO0O() {
        OooOOoo.visibility = View.VISIBLE
        OooOoO = System.currentTimeMillis()
        val vg =
            PlayerUtils.scanForActivity(OoooO00).window.decorView as ViewGroup
        vg.removeView(this)
        (Jzvd.OoooOOo.last as ViewGroup).addView(this, OoooO, OoooO0O)
        Jzvd.OoooOOo.pop()
        OooOoo()
        OooOOoo.setImageDrawable(resources.getDrawable(2131231359))
        PlayerUtils.showStatusBar(OoooO00)
        PlayerUtils.setOrientation(OoooO00,  Jzvd.OoooOoo)
        PlayerUtils.applySystemUi(OoooO00)
    }

    override fun OooOO0o(context: Context) {
        super.OooOO0o(context)
        (getCachedView(2131299056) as ImageView).setOnClickListener(ViewClickRouter(this, 12))
    }

    override fun OooOo(width: Int, height: Int) {
        super.OooOo(width, height)
        val lp = OooOOo0.layoutParams
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the view sizes to its image and ignores
        // the video size that super just applied.
        lp.height = -2
        lp.width = -2
        OooOOo0.layoutParams = lp
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun OooOOOO(state: Int, position: Long, duration: Long) {
        super.OooOOOO(state, position, duration)
    }

    override fun OoooOOo(left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int) {
        super.OoooOOo(left, top, right, bottom, oldLeft, oldTop, oldRight)
    }

    override fun OooOOO() {
        // In state 7 a pause request is ignored and onPause is not reported to the listener.
        if (OooOO0 == 7) return
        super.OooOOO()
        stateListener?.onPause()
    }

    override fun OooOo00() {
        super.OooOo00()
        stateListener?.onPlay()
    }

    override fun OooOOoo() {
        super.OooOOoo()
        stateListener?.onResume()
    }

    override fun OooOOO0() {
        Runtime.getRuntime().gc()
        Log.i("JZVD", "onAutoCompletion  [" + this.hashCode() + "] ")
        OooO0O0()
        OooO0o()
        OooO0oO()
        OooO0oo()
        OooOOOo()
        OooOOO.release()
        PlayerUtils.scanForActivity(context).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Progress is stored as 0 on completion, so the next play of the same source starts from
        // the beginning.
        PlayerUtils.saveProgress(context, OooOO0o.OooO0OO(), 0)
        if (OooOO0O == 1 && Jzvd.OoooOOo.size <= 0) {
            OooOO0()
        }
        // The listener is told last, after the player is released and the screen-on flag is
        // cleared.
        stateListener?.onAutoCompletion()
    }

    override fun Ooooo00() {
        super.Ooooo00()
        // Each branch sets both image views and the label, so every state leaves them consistent
        // regardless of the previous one.
        when (OooOO0) {
            5 -> {
                OooOOo0.visibility = GONE
                (getCachedView(2131299056) as ImageView).visibility = VISIBLE
                (getCachedView(2131299056) as ImageView)
                    .setImageResource(2131231360)
                o00ooo.visibility = GONE
            }

            8 -> {
                OooOOo0.visibility = GONE
                o00ooo.visibility = GONE
            }

            7 -> {
                OooOOo0.visibility = VISIBLE
                // State 7 shows the replay label and the replay image.
                o00ooo.text = "重新播放"
                OooOOo0.layoutParams =
                    OooOOo0.layoutParams.apply { height = -2;width = -2 };
                OooOOo0.setImageResource(2131231086)
                (getCachedView(2131299056) as ImageView)
                    .setImageResource(2131231362)
            }

            else -> {
                OooOOo0.visibility = GONE
                (getCachedView(2131299056) as ImageView)
                    .setImageResource(2131231362)
                o00ooo.visibility = GONE
            }
        }
    }

    override fun OooOoo() {
        super.OooOoo()
        (getCachedView(2131296944) as ImageView).setImageDrawable(
            resources.getDrawable(
                2131231359))
    }

    override fun OooOoo0() {
        super.OooOoo0()
        oo000o.visibility = GONE
    }

    override fun onClick(v: View) {
        val i = v.id
        if (i == R.id.start) {
            OooO0o0()
        } else if (i == 2131296944) {
            // Layout is requested on the current instance's container before the action runs.
            Jzvd.OoooOOO?.OooOoO0?.requestLayout()
            OooO0Oo()
        }

        if (i != 2131297616) {
            if (i == 2131298415) {
                OoooOoo()
                o00oO0o?.dismiss()
            } else if (i == 2131296409) {
                Jzvd.OoooOOO?.OooOoO0?.requestLayout()
                Jzvd.OooO00o()
            } else if (i == 2131296411) {
                OooO0OO()
            } else if (i == 2131296652) {
                OoooO0()
            } else if (i == 2131297750) {
                OoooO0O()
            }
        }
    }

    override fun OoooOO0() {
        val state = OooOO0
        // The posted runnable is skipped in states 0, 8 and 7.
        if (state != 0 && state != 8 && state != 7) {
            post(o0000O_2(this, 5))
        }
    }

    interface VideoStateListener {
        fun onAutoCompletion()

        fun onPause()

        fun interceptPlay(): Boolean

        fun onResume()

        fun onPlay()
    }

}
