package com.callalio.paper.activity

import com.alibaba.android.arouter.launcher.ARouter

/** The scope from a photo of the textbook page or paper: opens the photo composition page. */
internal class ImagePickerAction(private val activity: IxreRixActivity) : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/paper/CameraZujuanActivity").navigation(activity)
    }
}
