package com.callalio.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.OooO0o_2
import app.ui3.ViewTouchListener

/**
 * 列表快速滚动条: 拖动手柄 handleImageView, 按下时放大, 松开后复原
 */
class RecyclerViewFastScroller @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    @JvmField
    val handleImageView: ImageView = ImageView(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    // The members the scroll listener, decoration, adapter observer and popup
    // runnable (app/ui3) read and set.
    @JvmField
    val trackView: View = View(context)
    @JvmField
    val popupTextView: TextView = TextView(context)
    var isHandleTouched = false
    var ignoreScrollWhileTouched = true
    var scrollCache = 0
    var recyclerView: RecyclerView? = null

    init {
        handleImageView.setOnTouchListener(ViewTouchListener(this, 0))
    }

    fun setViewVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** Places the handle [position] pixels down the track. */
    fun moveHandle(position: Float) {
        handleImageView.translationY = position
    }

    companion object {
        @JvmStatic
        fun getHandleSize(scroller: RecyclerViewFastScroller): Int = scroller.handleImageView.height

        /**
         * The handle's touch (app/ui3/ViewTouchListener kind 0): pressed, it grows and follows the finger down the
         * track, and the list scrolls to the same fraction; let go, it shrinks back (androidx.activity.OooO0o_2 kind 10).
         */
        @JvmStatic
        fun handleTouch(scroller: RecyclerViewFastScroller, event: MotionEvent): Boolean = with(scroller) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    isHandleTouched = true
                    handleImageView.scaleX = 1.2f
                    handleImageView.scaleY = 1.2f
                    val room = (height - getHandleSize(this)).coerceAtLeast(1)
                    val top = IntArray(2).also { getLocationOnScreen(it) }[1]
                    val position = (event.rawY - top - getHandleSize(this) / 2f).coerceIn(0f, room.toFloat())
                    moveHandle(position)
                    val count = recyclerView?.adapter?.itemCount ?: 0
                    if (count > 0) recyclerView?.scrollToPosition((position / room * (count - 1)).toInt())
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isHandleTouched = false
                    post(OooO0o_2(this, 10))
                    true
                }
                else -> false
            }
        }
    }
}
