/*
 * Timer task that leaves the splash screen. If operatingValue is set, it starts PropagandaActivity
 * with the image URL, display time and jump URL, then finishes the splash; otherwise it calls
 * jumpToMain. With fromMWeb set, it also posts IndexOffset(0) and RefreshEvent after either path.
 */
package app.listener

import android.content.Intent
import app.login.model.IndexOffset
import app.login.model.RefreshEvent
import com.callalio.main.activity.PropagandaActivity
import com.callalio.main.activity.SplashActivity
import org.greenrobot.eventbus.EventBus as EventDispatcher
import java.util.TimerTask

class PropagandaJumpTask(private val activity: SplashActivity,private val fromMWeb:Boolean) : TimerTask() {
    /**
     * This runs on the Timer's thread, not the UI thread.
     */
    override fun run() {
        val intent = Intent(
            activity.applicationContext,
            PropagandaActivity::class.java
        )
        val operatingValue = activity.operatingValue
        if (operatingValue != null) {
            intent.putExtra("IMAGE_URL", operatingValue)
            intent.putExtra("IMAGE_DISPLAY_TIME", activity.displayTime)
            intent.putExtra("IMAGE_JUMP_URL", activity.operatingUrl)
            if (fromMWeb) {
                intent.putExtra("IS_FROM_M_WEB", true)
            }
            activity.startActivity(intent)
            activity.finish()
        } else {
            activity.jumpToMain(fromMWeb)
        }
        if (fromMWeb) {
            EventDispatcher.getDefault().post(IndexOffset(0))
            EventDispatcher.getDefault().post(RefreshEvent())
        }
    }
}
