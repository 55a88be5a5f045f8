/*
 * Closes the result activity by calling finish each time it is invoked.
 */
package com.callalio.paper.activity

internal class CameraZujuanResultFinisher(private val activity: CameraZujuanResultActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
