/*
 * Binds the area-picker bottom dialog's views to the address activity. It queues a task on the
 * picker built from the activity's order id and pending title and message. It sends the OK tap to
 * a listener holding the activity, picker and dialog, and the cancel tap to a dismiss listener.
 */
package app.ui.listener

import android.view.View
import android.widget.TextView
import app.gson.AreaSelectTask
import app.homework.callbacks.DismissClickListener
import app.ui.click.ActionClickListener
import app.ui.click.EyesModeBindView
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.view.picker.ZujuanAreaPicker
import com.callalio.me.activity.ScoreAddressActivity

class AreaPickerBinder(private val activity: ScoreAddressActivity) : EyesModeBindView<BottomDialog>(R.layout.dialog_area_picker) {

    override fun onBind(dialog: BottomDialog, v: View) {
        dialog.isAllowInterceptTouch = false
        val areaPicker = v.findViewById<ZujuanAreaPicker>(R.id.zujuanAreaPicker)
        val tvOk = v.findViewById<TextView>(R.id.tvOk)
        val tvCancel = v.findViewById<TextView>(R.id.tvCancel)

        // post runs the task later on the UI thread, after onBind has returned, rather than while
        // the views are still being bound.
        areaPicker.post(AreaSelectTask(activity.orderId, areaPicker, activity.pendingTitle, activity.pendingMessage))

        tvOk.setOnClickListener(ActionClickListener(activity, areaPicker, dialog))
        tvCancel.setOnClickListener(DismissClickListener(dialog, 4))
    }
}
