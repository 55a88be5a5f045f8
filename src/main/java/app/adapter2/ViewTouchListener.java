package app.adapter2;

import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callalio.main.R;
import com.callalio.main.dialog.EditQuesTypeDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serves two roles, chosen by type: 0 records where a press starts on a HomeworkListAdapter item,
 * and any other value moves focus on a dialog root view.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        switch (type) {
            case 0:
                HomeworkListAdapter adapter = (HomeworkListAdapter) target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Action 0 is ACTION_DOWN. Stores raw screen coordinates for the long-click
                // handler to report later.
                if (event.getAction() == 0) {
                    adapter.downX = event.getRawX();
                    adapter.downY = event.getRawY();
                }
                // Never consumes the touch, so click and long-click detection still run.
                return false;
            default:
                View rootView = (View) target;
                int i = EditQuesTypeDialog.STABLE;
                Intrinsics.checkNotNullParameter(rootView, "$this_run");
                // Action 1 is ACTION_UP. Gives focus to the dialog container, which takes it away
                // from any focused field.
                if (event.getAction() == 1) {
                    ((ConstraintLayout) rootView.findViewById(R.id.common_dialog_ll)).requestFocus();
                }
                return false;
        }
    }

    public ViewTouchListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
