/*
 * Holds a background image, a puzzle block and its shadow above a seek bar. setImages stores both
 * bitmap widths and resets the view; each progress change moves the block and shadow by the same
 * offset, scaled to the width the image is shown at. Releasing the bar records the drag time since
 * the touch began and, unless success is already set, reports the block's offset converted back to
 * background-bitmap pixels.
 */
package com.callalio.common.view

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.callalio.common.R

/**
 * 滑块拼图验证: 背景图上的拼图块随下方滑条移动, 松手后把拼图块在原图中的横向位置交给 OnDragListener。
 * 成功提示 tv_success 是 DiyStyleTextView。
 */
class DragImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), SeekBar.OnSeekBarChangeListener {

    interface OnDragListener {
        fun onDragCompleted(distance: Double)
    }

    val fadeDuration = 800
    val slideDuration = 600
    /** 本次拖动用时, 秒 */
    var usedTime = 0f
        private set
    val progressBar: SeekBar?
        get() = findViewById(R.id.sb_drag)
    private var dragListener: OnDragListener? = null
    private var success = false
    private var bgWidth = 0
    private var blockWidth = 0
    private var startTime = 0L

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_drag_image, this, true)
        // The !! fails at construction if the inflated layout has no sb_drag.
        progressBar!!.setOnSeekBarChangeListener(this)
    }

    fun findChildView(id: Int): View? = findViewById(id)

    /** The same, under the name ImageSizeUpdater calls. */
    fun findCachedViewById(id: Int): View? = findChildView(id)

    fun setDragListenner(listener: OnDragListener) {
        dragListener = listener
    }

    fun setImages(bg: Bitmap, block: Bitmap) {
        bgWidth = bg.width
        blockWidth = block.width
        findViewById<ImageView>(R.id.image).setImageBitmap(bg)
        findViewById<ImageView>(R.id.iv_block).setImageBitmap(block)
        // Reset runs after the widths are stored, so moveBlock sizes the shadow from the new block
        // width.
        reset()
    }

    /** true: 滑条可拖动 */
    fun setSBUnMove(movable: Boolean) {
        progressBar!!.isEnabled = movable
    }

    fun setSuccess(success: Boolean) {
        this.success = success
    }

    fun setSbThumb(resId: Int) {
        progressBar!!.thumb = ContextCompat.getDrawable(context, resId)
    }

    fun reset() {
        success = false
        usedTime = 0f
        progressBar!!.progress = 0
        findViewById<View>(R.id.image).visibility = View.VISIBLE
        findViewById<View>(R.id.iv_shadow).visibility = View.VISIBLE
        findViewById<View>(R.id.ll_success).visibility = View.GONE
        moveBlock(0)
    }

    private fun scale(): Float {
        val width = findViewById<View>(R.id.image).width
        // Shown width over bitmap width: a 600px bitmap shown 300px wide gives 0.5; before layout
        // (width 0) or before any images it falls back to 1.
        return if (bgWidth > 0 && width > 0) width.toFloat() / bgWidth else 1f
    }

    private fun moveBlock(progress: Int) {
        val block = findViewById<View>(R.id.iv_block)
        val shadow = findViewById<View>(R.id.iv_shadow)
        val blockPx = (blockWidth * scale()).toInt()
        if (blockPx > 0 && shadow.layoutParams.width != blockPx) {
            shadow.layoutParams = shadow.layoutParams.apply { width = blockPx }
        }
        // Travel is the shown width minus the block, so at max progress the block's right edge
        // meets the image's: width 300, block 40, max 100, progress 50 gives x = 130.
        val range = findViewById<View>(R.id.image).width - blockPx
        val x = if (range > 0) range * progress / progressBar!!.max.toFloat() else 0f
        block.translationX = x
        shadow.translationX = x
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        moveBlock(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        startTime = SystemClock.elapsedRealtime()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        usedTime = (SystemClock.elapsedRealtime() - startTime) / 1000f
        if (!success) {
            // Dividing by scale turns the on-screen offset into bitmap pixels: 130 shown at scale
            // 0.5 reports 260.0.
            dragListener?.onDragCompleted((findViewById<View>(R.id.iv_block).translationX / scale()).toDouble())
        }
    }

    companion object {
        /** Read by ImageSizeUpdater, which sizes the image frame to a width and ratio. */
        @JvmField
        val sizeFlag = 0
    }
}
