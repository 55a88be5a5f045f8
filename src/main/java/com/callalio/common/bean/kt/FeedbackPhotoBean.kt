/*
 * Holds one photo slot in a multi-type list; itemType picks the row layout, and the photo cap
 * defaults to nine.
 */
package com.callalio.common.bean.kt

import android.graphics.Bitmap
import com.chad.library.adapter.base.entity.MultiItemEntity

data class FeedbackPhotoBean(
    var url: String? = null,
    var photoSize: Int = 0,
    var showPhoto: Boolean = true,
    override var itemType: Int = 0,
    var maxPhotoSize: Int = 9,
    var bitmap: Bitmap? = null
) : MultiItemEntity
