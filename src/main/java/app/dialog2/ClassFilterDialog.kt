/*
 * Builds a bottom filter dialog whose content binds one of two layouts when shown. onBind picks
 * the layout by layoutMode, attaches a lifecycle callback, wires both close buttons, sets the
 * title, and gives the selection listeners this content object together with both buttons and the
 * three name views.
 */
package app.dialog2

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.adapter3.SignCalendarClickListener
import app.member.DismissDialogClickListener
import app.ui.click.DismissClickListener
import app.ui.click.EyesModeBindView
import app.ui.listener.ClickDispatcher
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.paper.R

class ClassFilterDialog(
    title: String,
    layoutMode: Int,
    callback: () -> Unit
) : BottomDialog(FilterDialogContent(title, layoutMode, callback)) {

    /**
     * Constructor values are stored as properties that onBind reads each time it binds.
     */
    class FilterDialogContent(
        var title: String,
        var layoutMode: Int,
        val callback: () -> Unit
    ) : EyesModeBindView<BottomDialog>(R.layout.layout_dialog_class_filter) {

        /**
         * Exposed as a plain field for Java callers and starts at 0.
         */
        @JvmField
        var selectedIndex = 0

        override fun onBind(dialog: BottomDialog, view: View) {
            val bottomDialog = dialog

            val layoutModeOne = view.findViewById<LinearLayout>(R.id.layout_mode_one)
            val layoutModeTwo = view.findViewById<LinearLayout>(R.id.layout_mode_two)
            val btnSelectedOne = view.findViewById<LinearLayout>(R.id.btn_selected_one)
            val btnSelectedTwo = view.findViewById<LinearLayout>(R.id.btn_selected_two)
            val tvNameOne = view.findViewById<TextView>(R.id.tv_name_one)
            val tvNameTwo = view.findViewById<TextView>(R.id.tv_name_two)
            val tvNameThree = view.findViewById<TextView>(R.id.tv_name_three)

            // Mode 1 shows the second layout, any other mode the first one
            if (layoutMode == 1) {
                layoutModeOne.visibility = View.GONE
                layoutModeTwo.visibility = View.VISIBLE
            } else {
                // For example, layoutMode 0 or 2 lands here.
                layoutModeOne.visibility = View.VISIBLE
                layoutModeTwo.visibility = View.GONE
            }

            // Installed on every bind. Its onDismiss only calls the base behaviour.
            bottomDialog.setDialogLifecycleCallback(BottomDialogLifecycle())

            // Each layout has its own close button with a different listener class, so both close
            // paths are wired whichever layout is visible.
            view.findViewById<ImageButton>(R.id.btn_close_dialog).setOnClickListener(DismissClickListener(bottomDialog, 4))
            view.findViewById<ImageButton>(R.id.btn_close_dialog_mode_two).setOnClickListener(DismissDialogClickListener(bottomDialog, 2))
            view.findViewById<TextView>(R.id.tv_title).text = title

            // The two buttons are passed in opposite order to the two listeners. The second
            // listener also receives 1.
            btnSelectedOne.setOnClickListener(CaptchaDragListener(this, btnSelectedOne, btnSelectedTwo, tvNameOne, tvNameTwo, tvNameThree))
            btnSelectedTwo.setOnClickListener(SignCalendarClickListener(this, btnSelectedTwo, btnSelectedOne, tvNameOne, tvNameTwo, tvNameThree, 1))
            // Only the first name view gets a click handler here.
            tvNameOne.setOnClickListener(ClickDispatcher(this, 20))
        }
    }
}
