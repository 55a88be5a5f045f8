/*
 * Binds the paper preview's print options sheet: an order choice across three icons and a yes/no
 * download choice, kept in orderSelected and yesSelected. onBind seeds both from the activity's
 * userRole and canDownload, then hands each label and icon a click listener that gets this binder
 * and the view. With hideOptions set it only shows the hide tip and skips that wiring; the close
 * and confirm buttons are hooked either way.
 */
package app.paper.ui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.homework.callbacks.DismissClickListener
import app.player.MultiClickListener
import app.ui.ClickHandler
import app.ui.click.EyesModeBindView
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.paper.activity.PaperPreviewActivity

class PaperPreviewFilterDialogBinder(
    val hideOptions: Boolean,
    val activity: PaperPreviewActivity,
    @JvmField
    val onApply: (Int, Boolean) -> Unit
) : EyesModeBindView<BottomDialog>(R.layout.fragment_print_pop_item) {
    /**
     * Index 0 to 2 of the chosen order icon, changed through setOrderSelection.
     */
    @JvmField
    var orderSelected: Int = 0
    @JvmField
    var yesSelected: Boolean = false

    /**
     * Leaves exactly one icon selected for index 0, 1 or 2; any other index, e.g. 3, clears all
     * three while orderSelected still becomes 3.
     */
    fun setOrderSelection(view: View, index: Int) {
        orderSelected = index
        view.findViewById<View>(R.id.iv_type_order).isSelected = (index == 0)
        view.findViewById<View>(R.id.iv_type_wrong).isSelected = (index == 1)
        view.findViewById<View>(R.id.iv_type_difficult).isSelected = (index == 2)
    }

    /**
     * Keeps the two download icons opposite, e.g. yes = false selects only iv_download_no.
     */
    fun setYesNoSelection(view: View, yes: Boolean) {
        yesSelected = yes
        view.findViewById<View>(R.id.iv_download_yes).isSelected = yes
        view.findViewById<View>(R.id.iv_download_no).isSelected = !yes
    }

    /** setOrderSelection and setYesNoSelection, under the names the panel's icon taps call. */
    fun setOrderState(view: View, index: Int) = setOrderSelection(view, index)
    fun setYesNoState(view: View, yes: Boolean) = setYesNoSelection(view, yes)

    override fun onBind(baseDialog: BottomDialog?, v: View?) {
        val dialog = baseDialog as BottomDialog
        // With no view nothing is bound, not even close or confirm.
        if (v == null) return
        if (hideOptions) {
            v.findViewById<TextView>(R.id.tv_hide_tip).visibility = View.VISIBLE
        } else {
            v.findViewById<TextView>(R.id.tv_hide_tip).visibility = View.GONE
            setOrderSelection(v, activity.userRole)
            setYesNoSelection(v, activity.canDownload)
            v.findViewById<TextView>(R.id.tv_type_order).setOnClickListener(PanelClickListener(this, v, 0))
            v.findViewById<ImageView>(R.id.iv_type_order).setOnClickListener(PanelCheckClickListener(this, v, 0))
            v.findViewById<TextView>(R.id.tv_type_wrong).setOnClickListener(PanelToggleClickListener(this, v, 0))
            v.findViewById<ImageView>(R.id.iv_type_wrong).setOnClickListener(PanelSelectClickListener(this, v, 0))
            v.findViewById<TextView>(R.id.tv_type_difficult).setOnClickListener(PanelClickListener(this, v, 1))
            v.findViewById<ImageView>(R.id.iv_type_difficult).setOnClickListener(ClickHandler(this, v, 11))
            v.findViewById<ImageView>(R.id.iv_download_yes).setOnClickListener(MultiClickListener(this, v, 10))
            v.findViewById<TextView>(R.id.tv_download_yes).setOnClickListener(PanelCheckClickListener(this, v, 1))
            v.findViewById<ImageView>(R.id.iv_download_no).setOnClickListener(PanelToggleClickListener(this, v, 1))
            v.findViewById<TextView>(R.id.tv_download_no).setOnClickListener(PanelSelectClickListener(this, v, 1))
        }
        v.findViewById<ImageView>(R.id.iv_close).setOnClickListener(DismissClickListener(dialog, 6))
        // Confirm gets this binder and the dialog, not the view, with code 9.
        v.findViewById<Button>(R.id.btn_confirm).setOnClickListener(MultiClickListener(this, dialog, 9))
    }
}
