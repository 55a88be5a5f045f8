/*
 * Dialog lifecycle callback that, when a dialog is dismissed, unregisters this object from Aria
 * download events and posts an EmptyMarkerI event through EventDispatcher.
 */
package app.ui.click

import com.arialyy.aria.core.Aria
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import app.event.EventDispatcher
import app.login.model.EmptyMarkerI

class DownloadDismissCallback : DialogLifecycleCallback<BaseDialog>() {

    override fun onDismiss(dialog: BaseDialog?) {
        super.onDismiss(dialog as MessageDialog?)
        Aria.download(this).unRegister()
        EventDispatcher.getDefault().post(EmptyMarkerI())
    }
}
