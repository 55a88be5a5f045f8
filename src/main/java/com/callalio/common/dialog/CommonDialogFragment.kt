/*
 * Base for dialogs that supply a layout id and an initView hook. onCreateView inflates a shared
 * frame, colors its fl_root for eye-protection mode, inserts the subclass layout at index 0 and
 * then hands that layout to initView. showDialog stores a dismiss callback and shows the dialog on
 * the activity's fragment manager, and onDismiss forwards to that callback.
 */
package com.callalio.common.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.callalio.common.R
import app.util8.PrefsHelper

abstract class CommonDialogFragment : DialogFragment() {

    /**
     * Final, so subclasses shape their content only through getLayoutId and initView.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            (inflater.inflate(R.layout.common_dialog_fragment, container, false) as ViewGroup).apply {
                val eyesMode = PrefsHelper.getBoolean2("EYES_MODE", false)
                val view = findViewById<FrameLayout>(R.id.fl_root)
                if (eyesMode) view.setBackgroundColor(this@CommonDialogFragment.resources.getColor(R.color.admin_eyes_mode_2))
                else view.setBackgroundColor(this@CommonDialogFragment.resources.getColor(R.color.white))

                val v = layoutInflater.inflate(getLayoutId(), null, false)
                // Index 0 places the subclass layout before any children the frame already has, so
                // it is drawn beneath them.
                addView(v, 0)
                initView(v)
            }

    abstract fun getLayoutId(): Int

    private var dismissCallBack: com.callalio.common.base.BaseDialogFragment.DismissCallBack? = null

    /** Shows the dialog over the activity; the callback hears when it is gone. */
    fun showDialog(context: Context, tag: String?, callBack: com.callalio.common.base.BaseDialogFragment.DismissCallBack?) {
        dismissCallBack = callBack
        // The context must be a FragmentActivity; any other context makes this cast throw.
        show((context as FragmentActivity).supportFragmentManager, tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback fires after the framework's own dismissal handling, and only if showDialog
        // set one.
        dismissCallBack?.onDismiss()
    }

    abstract fun initView(root: View)
}
