/*
 * TimerTask that leaves the splash screen after a launch from a web link. With no operatingValue
 * it opens MainActivity with the trimmed uri. Otherwise it opens PropagandaActivity with the image
 * URL, display time, jump URL and trimmed uri. Both paths set IS_FROM_M_WEB and then finish the
 * splash activity.
 */
package app.listener

import android.content.Intent
import android.net.Uri
import com.callalio.main.activity.MainActivity
import com.callalio.main.activity.PropagandaActivity
import com.callalio.main.activity.SplashActivity
import java.util.TimerTask

class SplashRedirectTask(val splashActivity: SplashActivity, val uri: Uri) : TimerTask() {
    override fun run() {
        // Null and empty count alike as absent. The two targets read the uri under different keys,
        // M_WEB_URI and MWEB_JUMP_URL.
        if (splashActivity.operatingValue.isNullOrEmpty()) {
            val intent = Intent(splashActivity, MainActivity::class.java)
            intent.putExtra("IS_FROM_M_WEB", true)
            intent.putExtra("M_WEB_URI", uri.toString().trim())
            splashActivity.startActivity(intent)
        } else {
            val intent = Intent(splashActivity.applicationContext, PropagandaActivity::class.java)
            intent.putExtra("IMAGE_URL", splashActivity.operatingValue)
            intent.putExtra("IMAGE_DISPLAY_TIME", splashActivity.displayTime)
            intent.putExtra("IMAGE_JUMP_URL", splashActivity.operatingUrl)
            intent.putExtra("IS_FROM_M_WEB", true)
            intent.putExtra("MWEB_JUMP_URL", uri.toString().trim())
            splashActivity.startActivity(intent)
        }
        // finish runs after either startActivity call, so the splash screen does not stay on the
        // back stack.
        splashActivity.finish()
    }
}
