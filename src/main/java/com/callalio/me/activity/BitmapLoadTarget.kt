/*
 * Image-loading callback that puts a successfully loaded bitmap into the smallBitmapImage view of
 * the CdkeyActivity it was built with.
 */
package com.callalio.me.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import image.ImageTarget
import kotlinx.android.synthetic.main.activity_cdkey.*

class BitmapLoadTarget(private val activity: CdkeyActivity) : ImageTarget<Bitmap>() {
    override fun onResourceReady(bitmap: Bitmap) {
        activity.smallBitmapImage.setImageBitmap(bitmap)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {

    }
}
