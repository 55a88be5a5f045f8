/*
 * Each timer tick asks the activity's ApiViewModel to recheck the status for the activity's
 * checkId.
 */
package app.paper.ui

import app.viewmodel.ApiViewModel
import com.callalio.paper.activity.DownloadCheckActivity
import java.util.TimerTask

class DownloadCheckTimerTask(val activity: DownloadCheckActivity?) : TimerTask() {

    override fun run() {
        // A null activity makes this cast throw.
        val apiViewModel = activity?.viewModelLazy?.value as ApiViewModel
        apiViewModel.checkStatus(activity!!.checkId)
    }
}
