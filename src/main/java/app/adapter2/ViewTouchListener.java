/*
 * Touch listener with two modes. Mode 0 records where a homework row was pressed, for
 * ItemLongClickListener. Any other mode moves focus to a dialog's container when a touch lifts. It
 * never consumes the event.
 */
package app.adapter2;

import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callalio.main.R;
import com.callalio.main.dialog.EditQuesTypeDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ViewTouchListener implements View.OnTouchListener {
    /**
     * 0 means the target is a HomeworkListAdapter; any other value means it is the dialog's root
     * view.
     */
    public final int type;
    public final Object target;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        switch (type) {
            case 0:
                HomeworkListAdapter adapter = (HomeworkListAdapter) target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Stores raw screen coordinates for the long-click handler to report later.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    adapter.downX = event.getRawX();
                    adapter.downY = event.getRawY();
                }
                // Returning false lets the view keep handling the touch, so the long click that
                // reads these coordinates can still fire.
                return false;
            default:
                View rootView = (View) target;
                int i = EditQuesTypeDialog.STABLE;
                Intrinsics.checkNotNullParameter(rootView, "$this_run");
                // Gives focus to the dialog container, which takes it away from any focused field.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((ConstraintLayout) rootView.findViewById(R.id.common_dialog_ll)).requestFocus();
                }
                // The touch still reaches the view, so its normal click handling is not blocked.
                return false;
        }
    }

    public ViewTouchListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
