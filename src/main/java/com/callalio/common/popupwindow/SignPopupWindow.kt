/*
 * Centred sign-in popup built on BaseApplication's app context. It shows the awarded points and
 * hands taps on the sign layout to signCallback. On dismiss it stops animations on the two sign
 * images and cancels whatever animators callers stored in its fields.
 */
package com.callalio.common.popupwindow

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.callalio.common.R
import com.callalio.common.base.BaseApplication
import razerdp.basepopup.BasePopupWindow

class SignPopupWindow(
    context: Context, isSigned: Boolean, points: Int,
    var signCallback: () -> Unit
) :
    BasePopupWindow(BaseApplication.getAppContext()) {

    companion object {
        const val FIRST_INDEX = 0
    }

    private val isSigned: Boolean = isSigned
    /**
     * Public holders for animations run by callers. onDismiss cancels and clears both so a later
     * show does not inherit them.
     */
    var animatorSet: AnimatorSet? = null
    var animator: ObjectAnimator? = null

    init {
        setPopupGravity(Gravity.CENTER)
        setContentView(R.layout.popup_pop_sign)

        val signLayout = findViewById<RelativeLayout>(R.id.signLayout)
        val point = findViewById<TextView>(R.id.sign_point)
        // Points are prefixed with a plus sign, so 5 shows as "+5".
        point?.text = "+$points"
        // The tap does not dismiss the popup; the callback decides what follows.
        signLayout?.setOnClickListener { signCallback() }
    }

    /** showPopupWindow() under the name the points centre calls. */
    fun show() = showPopupWindow()

    override fun onDismiss() {
        super.onDismiss()
        val imageView = findViewById<ImageView>(R.id.iv_sign_bg)
        imageView.clearAnimation()
        val imageView2 = findViewById<ImageView>(R.id.iv_sign_pop)
        imageView2.clearAnimation()
        animator?.cancel()
        animator = null
        animatorSet?.cancel()
        animatorSet = null
    }


}
