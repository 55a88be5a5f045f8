/*
 * Callback that finds the BaseActivity through the view model and starts login verification on it.
 */
package app.calrario

import android.content.Context
import com.callalio.common.base.BaseActivity

class ActivityDialogAction(
    private val viewModel: CalraRioViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val activity: BaseActivity? = viewModel.findBaseActivity(context)
        // If no activity is found, the call does nothing.
        if (activity != null) {
            activity.startVerifyLogin()
        }
    }
}
