/*
 * Binds the dialog_activity layout of a BottomDialog for one UserActivityBean. It labels the use
 * button and shows the start-time row for only one user type. The use button is wired to
 * MultiActionClickListener and the close button to DismissClickListener.
 */
package app.member

import android.view.View

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.R
import com.callalio.common.bean.UserActivityBean
import com.callalio.common.fragment.MemberFragment

import app.ui.click.DismissClickListener
import app.ui.click.EyesModeBindView

import adapter.MultiActionClickListener

class MemberDialogBinder(
    private val activity: UserActivityBean,
    private val memberFragment: MemberFragment
) :
    EyesModeBindView<BottomDialog>(R.layout.dialog_activity) {
    override fun onBind(dialog: BottomDialog?, v: View?) {
        val bottomDialog = dialog
        // With no view nothing is bound, so neither button gets a listener.
        if (v == null) {
            return
        }

        val llActivityPriceDescribe = v.findViewById<LinearLayoutCompat>(R.id.ll_uEnjoyStartTime)
        val tvUseEquity = v.findViewById<AppCompatTextView>(R.id.tv_useEquity)
        val tvEnjoyPrice = v.findViewById<AppCompatTextView>(R.id.tv_uEnjoyStartTime)
        val ivClose = v.findViewById<AppCompatImageButton>(R.id.iv_close)

        // A null or empty config list falls back to the fixed label; otherwise only the first
        // entry's configKey is shown.
        if (activity.activityConfigDOS == null || activity.activityConfigDOS.isEmpty()) {
            tvUseEquity.text = "立即使用享特权"
        } else {
            tvUseEquity.text = activity.activityConfigDOS[0].configKey
        }

        // Only userTypeId 8 shows the row, and every other value hides it.
        if (memberFragment.userTypeId == 8) {
            llActivityPriceDescribe.visibility = View.VISIBLE
            // A null or empty start time hides only the text, and the row itself stays visible.
            if (activity.uEnjoyStartTime.isNullOrEmpty())
                tvEnjoyPrice.visibility = View.GONE
            else {
                tvEnjoyPrice.visibility = View.VISIBLE
                tvEnjoyPrice.text = "本单权益将于" + activity.uEnjoyStartTime + "生效"
            }
        } else {
            llActivityPriceDescribe.visibility = View.GONE
        }

        tvUseEquity.setOnClickListener(MultiActionClickListener(activity, bottomDialog, memberFragment, 3))
        ivClose.setOnClickListener(DismissClickListener(bottomDialog, 0))
    }
}
