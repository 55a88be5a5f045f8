/*
 * Sets the action_setting text view inside the given view to the current title, and does nothing
 * if that view is absent.
 */
package app.ixrerix

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

internal class SettingTextBinder(private val viewModel:PaperSettingViewModel) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        p1.findViewById<AppCompatTextView>(R.id.action_setting)?.text =  viewModel.state.titleState.value
    }
}
