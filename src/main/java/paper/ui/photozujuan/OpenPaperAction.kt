/*
 * A no-argument callback that clears stored user info and posts a false FlagState on the event
 * bus. It then asks the view model for the activity behind the context and starts login
 * verification with argument 1.
 */
package paper.ui.photozujuan

import android.content.Context
import app.event.EventBus
import app.login.model.FlagState
import app.playback.clearUserInfo

class OpenPaperAction(private val viewModel: CameraZujuanResultViewModel, private val context: Context) : Function0<Unit> {
    override fun invoke() {
        clearUserInfo()
        EventBus.getInstance().post(FlagState(false))
        // If no activity is found, the first two steps still take effect and nothing more happens.
        viewModel.findActivity(context)?.let { it.startVerifyLogin(1) }
    }
}
