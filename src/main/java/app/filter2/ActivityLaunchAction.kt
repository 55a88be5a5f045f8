/*
 * Acts as a no-argument callback that clears stored user info and posts FlagState(false) on
 * EventBus, then starts login verification with 0 on the base activity when there is one.
 */
package app.filter2

import android.content.Context
import app.login.model.FlagState
import app.playback.clearUserInfo
import org.greenrobot.eventbus.EventBus

class ActivityLaunchAction(private val viewModel: WrongQuesHomeViewModel, private val context:Context) : () -> Unit {
    override fun invoke() {
        clearUserInfo()
        EventBus.getDefault().post(FlagState(false))
        viewModel.getBaseActivity(context)?.startVerifyLogin(0)
    }
}
