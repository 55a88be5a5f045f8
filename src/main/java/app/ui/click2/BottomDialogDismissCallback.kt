/*
 * Releases the audio player tied to a bottom dialog's content view when that dialog is dismissed,
 * after the base dismiss handling runs.
 */
package app.ui.click2

import android.view.View

import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback

import app.playback.AudioHelper

class BottomDialogDismissCallback(private val view: View) : DialogLifecycleCallback<BottomDialog>() {
    override fun onDismiss(dialog: BottomDialog?) {
        super.onDismiss(dialog)
        AudioHelper.releasePlayer(view)
    }
}
