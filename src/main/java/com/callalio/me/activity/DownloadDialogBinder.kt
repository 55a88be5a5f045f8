/*
 * Binds the dialog_feedback layout for MyDownloadActivity, giving the dialog's cancel text a click
 * listener that dispatches code 2 back to the activity.
 */
package com.callalio.me.activity

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import app.ui.listener.DispatchClickListener
import com.callalio.me.R
import kotlinx.android.synthetic.main.dialog_feedback.view.*

class DownloadDialogBinder(private val activity: MyDownloadActivity) : OnBindView<CustomDialog>(R.layout.dialog_feedback) {
    override fun onBind(dialog: CustomDialog?, v: View?) {
        // A null view leaves the cancel listener unset.
        val cancelTv = v?.cancelTv
        cancelTv?.setOnClickListener(DispatchClickListener(activity, 2))
    }
}
