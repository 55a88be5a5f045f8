/*
 * Renders IxreRixHomeView with the activity's selected area and area name. The image-picker tap
 * goes to ImagePickerAction and the grade selection goes to PickerLaunchAction, and both are bound
 * to this same activity.
 */
package com.callalio.paper.activity

import androidx.compose.runtime.Composable
import app.ixrerix.IxreRixHomeView

/**
 * Compose 内容块：智能选题页主体
 */
internal class IxreRixComposable(
    private val activity: IxreRixActivity
) {
    @Composable
    operator fun invoke() {
        IxreRixHomeView(
            selectedArea = activity.selectedArea,
            selectedAreaName = activity.selectedAreaName,
            onImagePickerClick = ImagePickerAction(activity),
            onGradeSelected = PickerLaunchAction(activity)
        )
    }
}
