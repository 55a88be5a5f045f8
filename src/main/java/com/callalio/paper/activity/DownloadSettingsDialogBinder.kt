/*
 * Binds the download settings dialog layout by giving its okBtn a click listener built from the
 * activity and the value 6.
 */
package com.callalio.paper.activity

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.callalio.paper.R
import app.paper.ui.DownloadSettingsClickListener2

internal class DownloadSettingsDialogBinder(private val activity: DownloadSettingsActivity) : OnBindView<CustomDialog>(R.layout.paper_dialog_download_settings) {
    override fun onBind(dialog: CustomDialog, v: View?) {
        // If the view is null or has no okBtn, the safe calls skip the binding and no listener is
        // set.
        v?.findViewById<AppCompatTextView>(R.id.okBtn)?.setOnClickListener(
            DownloadSettingsClickListener2(activity, 6)
        )
    }
}
