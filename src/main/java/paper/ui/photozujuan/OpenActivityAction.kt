/*
 * Callback that makes the activity found for the context start login verification, or does nothing
 * if none is found.
 */
package paper.ui.photozujuan

import android.content.Context

class OpenActivityAction(
    private val viewModel: CameraZujuanResultViewModel,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        viewModel.findActivity(context)?.startVerifyLogin()
    }
}
