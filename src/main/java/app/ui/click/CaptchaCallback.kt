/*
 * Handles the server's answer to a puzzle check for a BlockPuzzleDialog. An error delivered
 * through showToast, or a false result, resets the slider and loads a new puzzle. A true result
 * plays the success animations and locks the slider. It then schedules OooO0o_2 with code 9 after
 * two seconds and reports captchaKey to the dialog's resultListener at once. A null result changes
 * nothing.
 */
package app.ui.click

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.activity.OooO0o_2
import app.ui3.HideViewAnimationListener
import app.network2.BaseApiCallback
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.view.DiyStyleTextView
import com.callalio.common.view.DragImageView

class CaptchaCallback(val dialog: BlockPuzzleDialog) : BaseApiCallback() {
    override fun showToast(error: String?) {
        dialog.findViewById<DragImageView>(R.id.drag_image_view).reset()
        dialog.loadCaptcha()
    }


    override fun onSuccess(resultBaseBean: Any) {
        // The cast throws if the response is not a RetrofitBaseBean; the Boolean type argument
        // itself is not checked.
        resultBaseBean as RetrofitBaseBean<Boolean>
        val success = resultBaseBean.data
        if (success ==null){
            return
        }
        success.let {
            if (it) {
                val imageView = dialog.findViewById<DragImageView>(R.id.drag_image_view)
                val animation: Animation = AlphaAnimation(1.0f, 0.0f)
                animation.duration = imageView.fadeDuration.toLong()
                imageView.findChildView(R.id.iv_shadow)!!.animation = animation
                imageView.findChildView(R.id.iv_shadow)!!.visibility = View.GONE
                // display used time
                val time = imageView.usedTime
                // hitPercent starts at 99 and drops one point for each tenth of a second past the
                // first second, then is held at no less than 1. A 3-second solve gives about 99 -
                // 20 = 79 after toInt truncates, and 11 seconds would give -1, which becomes 1.
                var hitPercent = 99
                if (time > 1) {
                    hitPercent = (99 - (time - 1) / 0.1f).toInt()
                    if (hitPercent < 1) hitPercent = 1
                }
                (imageView.findChildView(R.id.tv_success) as DiyStyleTextView).text =
                    String.format("拼图成功: 耗时%.1f秒,打败了%d%%的用户!", time, hitPercent)
                imageView.setSuccess(true)
                // slide the success bar in from right to left
                val translateAnimation: Animation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    -1f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f
                )
                translateAnimation.duration = imageView.slideDuration.toLong()
                imageView.findChildView(R.id.ll_success)!!.animation = translateAnimation
                imageView.findChildView(R.id.ll_success)!!.visibility = View.VISIBLE
                translateAnimation.setAnimationListener(HideViewAnimationListener(imageView))
                // disable slider
                val pb = imageView.progressBar
                // Disabling the progress bar stops any further drags on a solved puzzle; the thumb
                // and progress drawable are swapped to show the locked state.
                pb!!.isEnabled = false
                imageView.setSbThumb(R.drawable.ic_slider_right)
                imageView.progressBar!!
                    .progressDrawable =
                    imageView.context.resources.getDrawable(R.drawable.sb_progress)

                try {
                    dialog.runDelayed(
                        OooO0o_2(
                            dialog,
                            9
                        ), 2000
                    )
                } catch (e: Exception) {
                    // A failure to post is only reported to the crash reporter and does not stop
                    // onResult below.
                    CrashReport.postCatchedException(e)
                }
                // onResult runs right away, before the delayed task; a null resultListener throws
                // here.
                dialog.resultListener!!.onResult(dialog.captchaKey)
            } else {
                dialog.findViewById<DragImageView>(R.id.drag_image_view).reset()
                dialog.loadCaptcha()
            }
        }

    }
}
