package listener

import android.view.View
import androidx.fragment.app.DialogFragment
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper

/** The question detail dialog's close button (kind 18): closes the dialog. */
class DialogClickListener(private val dialog: DialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        DataAutoTrackHelper.trackViewOnClick(v)
        dialog.dismiss()
    }
}
