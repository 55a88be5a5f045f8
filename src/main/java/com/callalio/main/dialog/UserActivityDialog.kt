/*
 * A centered dialog with a close image and a confirm image, sized to its content and not dismissed
 * by taps outside it. The two lambdas are kept in public fields and the click objects built with
 * this dialog and code 25 are attached to both images. The no-argument constructor supplies empty
 * lambdas, so a dialog recreated by the framework does nothing on either tap until the fields are
 * reassigned.
 */
package com.callalio.main.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentTransaction
import app.click.ClickDispatchListener
import app.click.ViewClickRouter
import com.callalio.common.dialog.CommonDialogFragment
import com.callalio.main.R
import picker.ImagePicker

class UserActivityDialog (onCloseClick:()->Unit, onSureClick:()->Unit):CommonDialogFragment(){
    var onCloseClick = onCloseClick
    @JvmField
    var onSureClick = onSureClick
    override fun getLayoutId(): Int {
        return R.layout.dialog_user_activitys_layout
    }

    override fun initView(view: View) {
        var ivClose = view.findViewById<AppCompatImageView>(R.id.ivClose)
        val ivActivitySure = view.findViewById<AppCompatImageView>(R.id.ivActivitySure)
        ivClose.setOnClickListener(ViewClickRouter(this,25))
        ivActivitySure.setOnClickListener(ClickDispatchListener(this,25))
    }

    override fun onStart() {
        super.onStart()

        dialog?.also{
            it.window?.run{
                // Taps outside the dialog do not dismiss it.
                it.setCanceledOnTouchOutside(false)
                val displayMetrics = ImagePicker.getMetrics(this,Gravity.CENTER)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
                activity?.windowManager?.let {
                    it.defaultDisplay?.getMetrics(displayMetrics)
                }
                // The window wraps its content in both directions.
                this.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * Fragments are recreated through a no-argument constructor, so this one is required for
     * restore.
     */
    constructor():this({}, {})

    /**
     * Committing with state loss allowed avoids an exception when shown after the host saved its
     * state.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
