/*
 * Opens the view model's picker with the held context and a fixed 0 argument.
 */
package app.ixrerix

import android.content.Context

internal class OpenPickerAction(private val viewModel: PaperSettingViewModel,private val context: Context) : () -> Unit {
    override fun invoke() {
        viewModel.openPicker(context, 0)
    }
}
