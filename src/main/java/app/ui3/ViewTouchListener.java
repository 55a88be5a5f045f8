/*
 * Touch listener whose type chooses the target. Type 0 forwards events to a fast scroller's static
 * touch handler, and any other type treats the target as a speech dialog.
 */
package app.ui3;

import android.view.MotionEvent;
import android.view.View;

import com.callalio.common.view.RecyclerViewFastScroller;
import com.callalio.paper.dialog.AiDoctorSpeechDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ViewTouchListener implements View.OnTouchListener {

    public final int type;
    public final Object target;

public ViewTouchListener(Object target, int type) {
    this.type = type;
        this.target = target;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        switch (type) {
            case 0:
                // The scroller's return value decides whether the event is consumed.
                return RecyclerViewFastScroller.handleTouch((RecyclerViewFastScroller) target, motionEvent);
            default:
                final AiDoctorSpeechDialog dialog = (AiDoctorSpeechDialog) target;
                final int n = AiDoctorSpeechDialog.defaultCode;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Releasing the finger sets the stop signal to false.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    dialog.getViewModel().stopSignal.setValue(Boolean.FALSE);
                }
                // Returns false so the view still handles the event, and the dialog branch leaves
                // every touch unconsumed.
                return false;
        }
    }
}
