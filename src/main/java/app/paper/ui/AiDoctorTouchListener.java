/*
 * Touch observer on the AI doctor screen: when a finger lifts (ACTION_UP) it clears the activity's
 * voiceText and stops the voice helper's dialog.
 */
package app.paper.ui;

import android.view.MotionEvent;
import android.view.View;

import com.callalio.paper.activity.AIDoctorActivity;

import runtime.NullChecks;

public final class AiDoctorTouchListener implements View.OnTouchListener {
    public final AIDoctorActivity activity;

    public AiDoctorTouchListener(AIDoctorActivity aIDoctorActivity) {
        this.activity = aIDoctorActivity;
    }

    @Override
    public final boolean onTouch(View it, MotionEvent motionEvent) {
        AIDoctorActivity activity = this.activity;
        int init = AIDoctorActivity.staticInit;
        NullChecks.checkParameter(activity, "this$0");
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.voiceText = "";
            activity.voiceHelper.stopDialog();
        }
        // Returns false so the touch is not consumed and the view's own handling of the event
        // still runs.
        return false;
    }
}
