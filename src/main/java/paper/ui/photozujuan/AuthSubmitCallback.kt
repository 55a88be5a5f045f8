package paper.ui.photozujuan

import android.app.Activity
import android.content.Context
import app.playback.showToast

/** A passed real-name check: the screen says so and closes, back to the feature that asked for it. */
class AuthSubmitCallback(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.showToast("认证成功")
        (context as? Activity)?.finish()
    }
}
