package com.callalio.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表快速滚动条: 拖动手柄 handleImageView, 按下时放大, 松开后复原
 */
class RecyclerViewFastScroller @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    @JvmField
    val handleImageView: ImageView = ImageView(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    // The members the first commit's scroll listener, decoration, adapter observer and popup
    // runnable (app/ui3) read and set.
    @JvmField
    val trackView: View = View(context)
    @JvmField
    val popupTextView: TextView = TextView(context)
    var isHandleTouched = false
    var ignoreScrollWhileTouched = true
    var scrollCache = 0
    var recyclerView: RecyclerView? = null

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
    }
}
