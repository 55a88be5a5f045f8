/*
 * Each run lowers the activity's countdownSeconds by one, shows it on the code button as, for
 * example, "5s", and reposts itself on the activity's handler after 1000 ms while the count is
 * above zero. At zero it re-enables the button, sets its reset text and white color, and attaches
 * a new click handler of type 23.
 */
package app.login.callback

import android.widget.TextView
import app.click.ViewClickHandler
import com.callalio.login.R
import com.callalio.login.activity.RiskVerifyPhoneActivity

/**
 * 验证码按钮倒计时，每秒执行一次，归零后恢复按钮并重新绑定点击事件。
 */
class CountdownRunnable(
    private val activity: RiskVerifyPhoneActivity
) : Runnable {

    override fun run() {
        // The decrement comes before the display, so a start of 60 first shows 59s. Going from 1
        // to 0 briefly sets "0s", which the reset text below replaces at once.
        activity.countdownSeconds--
        activity.findViewById<TextView>(R.id.tvCheckPhoneCode).text = activity.countdownSeconds.toString() + "s"
        if (activity.countdownSeconds > 0) {
            // The counter lives on the activity, so a restart must set countdownSeconds before
            // posting again.
            activity.handler.postDelayed(this, 1000L)
        } else if (activity.countdownSeconds <= 0) {
            activity.findViewById<TextView>(R.id.tvCheckPhoneCode).isEnabled = true
            activity.findViewById<TextView>(R.id.tvCheckPhoneCode).text = "\u91cd\u65b0\u53d1\u9001\u9a8c\u8bc1\u7801"
            activity.findViewById<TextView>(R.id.tvCheckPhoneCode).setTextColor(
                activity.getResources().getColor(R.color.white)
            )
            activity.findViewById<TextView>(R.id.tvCheckPhoneCode)
                .setOnClickListener(ViewClickHandler(activity, 23))
        }
    }
}

/** CountdownRunnable under the name the get-code reply (RiskVerifyCountdownCallback) starts it by. */
typealias RiskVerifyCountdownRunnable = CountdownRunnable
