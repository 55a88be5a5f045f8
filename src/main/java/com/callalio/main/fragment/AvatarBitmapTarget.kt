/*
 * Image-loader target that puts a loaded bitmap into the fragment's ivAvatar view, which it looks
 * up through findViewByIdCached.
 */
package com.callalio.main.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.callalio.main.R
import image.ImageTarget

/**
 * 头像加载完成后设置到 ivAvatar
 */
class AvatarBitmapTarget(private val meNewFragment: MeNewFragment) : ImageTarget<Bitmap>() {
    override fun onResourceReady(bitmap: Bitmap) {
        (meNewFragment.findViewByIdCached(R.id.ivAvatar) as ImageView).setImageBitmap(bitmap)
    }

    /**
     * Clearing the load leaves whatever image ivAvatar already shows.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
