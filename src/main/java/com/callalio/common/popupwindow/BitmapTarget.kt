/*
 * Glide target that sizes an ImageView to a loaded bitmap before showing it: a bitmap under both
 * caps keeps its own pixel size, and a larger one is scaled by the width cap.
 */
package com.callalio.common.popupwindow

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.callalio.common.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget(private val view: ImageView) : CustomTarget<Bitmap>() {

    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        val layoutParams = view.layoutParams
        val maxWidth =  view.context.resources.getDimension(R.dimen.x320)
        val maxHeight = view.context.resources.getDimension(R.dimen.x532)
        val width = bitmap.width
        val height = bitmap.height
        // Both sides must be below the caps to keep the bitmap's size. Otherwise only the height
        // is set, as maxWidth × height ÷ width capped at maxHeight. For example, with maxWidth
        // 320, a 640×800 bitmap gets height 400.
        if (width < maxWidth && height < maxHeight) {
            layoutParams.width = width
            layoutParams.height = height
        } else {
            // 按最大宽度等比缩放，高度不超过最大高度
            val scaledHeight = maxWidth * height * 1.0f / width
            layoutParams.height = Math.min(scaledHeight, maxHeight).toInt()
            view.layoutParams = layoutParams
        }
        view.setImageBitmap(bitmap)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
