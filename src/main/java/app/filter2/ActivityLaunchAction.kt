package app.filter2

import android.content.Context
import app.login.model.FlagState
import app.playback.clearUserInfo
import o0Oo0O00.o0O00O_2

class ActivityLaunchAction(private val viewModel: WrongQuesHomeViewModel, private val context:Context) : () -> Unit {
    /**
     * User info is cleared and the flag event is posted before verify-login starts.
     */
    override fun invoke() {
        clearUserInfo()
        o0O00O_2.OooO0O0().OooO0oO(FlagState(false))
        viewModel.getBaseActivity(context)?.startVerifyLogin(0)
    }
}
