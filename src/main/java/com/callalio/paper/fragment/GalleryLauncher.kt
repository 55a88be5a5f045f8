/*
 * Opens the image gallery from the fragment to pick a single image, with no camera entry and Glide
 * loading the images; the pick goes to GalleryResultListener, which starts cropping.
 */
package com.callalio.paper.fragment

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import app.util8.GlideImageLoader

internal class GalleryLauncher(private val fragment: CameraZujuanFragment) : () -> Unit {
    override fun invoke() {
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(false)
            .setImageEngine(GlideImageLoader.getInstance())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .forResult(GalleryResultListener(fragment))
    }
}
