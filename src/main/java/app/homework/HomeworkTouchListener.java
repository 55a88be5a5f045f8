/*
 * Each finished touch on the preview hands the activity's camera a CameraFocusCallback through
 * autoFocus; no state is kept here.
 */
package app.homework;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.paper.callback.CameraFocusCallback;
import com.callalio.paper.activity.CameraZujuanActivity;

/** A tap on the camera's preview focuses the camera. */
public final class HomeworkTouchListener implements View.OnTouchListener {
    private final CameraZujuanActivity activity;

    public HomeworkTouchListener(CameraZujuanActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the lift triggers focus, so one tap asks for focus once; with no open camera
        // nothing happens.
        if (event.getAction() == MotionEvent.ACTION_UP && activity.camera != null) {
            activity.camera.autoFocus(new CameraFocusCallback(activity, 0));
        }
        // Returning true consumes the press; without that the view would not receive the later
        // ACTION_UP.
        return true;
    }
}
