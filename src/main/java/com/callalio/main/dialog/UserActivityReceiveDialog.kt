/*
 * A centered dialog offering two receive options and a close button, built from a UserActivityBean
 * carried in the fragment arguments. newInstance serializes the bean into the bundle and
 * userActivityBean reads it back lazily, so the dialog must be created through newInstance before
 * initView runs. The two option labels come from the bean's first two config entries, and each
 * image gets a click object built with this dialog and a code (2 for both options, 1 for close).
 * onStart makes the window transparent, content-sized and not dismissible by outside taps.
 */
package com.callalio.main.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentTransaction
import com.callalio.common.bean.UserActivityBean
import com.callalio.common.dialog.CommonDialogFragment
import com.callalio.main.R
import app.ui.click2.OnClickDispatcher
import app.ui.click2.ViewClickDispatcher
import app.ui.click2.ViewClickDispatcher2
import picker.ImagePicker

class UserActivityReceiveDialog:CommonDialogFragment(){
    override fun getLayoutId(): Int {
        return R.layout.dialog_user_activity_layout
    }

    companion object {
        /**
         * Keeping the bean in the arguments rather than a field lets it survive the fragment being
         * recreated.
         */
        fun newInstance(userActivityBean:UserActivityBean): UserActivityReceiveDialog{
            val bundle = Bundle()
            val dialog = UserActivityReceiveDialog()
            bundle.putSerializable("USER_ACTIVITY_BEAN", userActivityBean)
            dialog.arguments=bundle
            return dialog
        }
    }


    override fun initView(view: View) {
        var tvFirstReceive = view.findViewById<AppCompatTextView>(R.id.tvFirstReceive)
        var tvSecondReceive = view.findViewById<AppCompatTextView>(R.id.tvSecondReceive)
        var ivFirstReceive = view.findViewById<AppCompatImageView>(R.id.ivFirstReceive)
        var ivSecondReceive = view.findViewById<AppCompatImageView>(R.id.ivSecondReceive)
        var ivClose = view.findViewById<AppCompatImageView>(R.id.ivClose)
        with(userActivityBean.activityConfigDOS) {
            // Labels are set only when there are exactly two configs; with 0, 1 or 3 entries both
            // keep their layout text.
            if (!isEmpty() && size==2) {
                tvFirstReceive.text = get(0).configKey
                tvSecondReceive.text = get(1).configKey
            }
        }
        ivFirstReceive.setOnClickListener(ViewClickDispatcher2(this,2))
        ivSecondReceive.setOnClickListener(OnClickDispatcher(this,2))
        ivClose.setOnClickListener(ViewClickDispatcher(this,1))

    }
    /**
     * The cast to a non-null type throws if the arguments or the key are missing, e.g. when the
     * dialog was built with the plain constructor.
     */
    val userActivityBean by lazy { arguments?.getSerializable("USER_ACTIVITY_BEAN") as UserActivityBean}

    override fun onStart() {
        super.onStart()

        dialog?.also{
            it.window?.run{
                // Taps outside the dialog do not close it.
                it.setCanceledOnTouchOutside(false)
                val displayMetrics = ImagePicker.getMetrics(this,Gravity.CENTER)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
                activity?.windowManager?.let {
                    it.defaultDisplay?.getMetrics(displayMetrics)
                }
                this.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * Allows showing after the host saved state, at the risk of the dialog not being restored.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }
}
