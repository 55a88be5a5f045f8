/*
 * Mirrors a compound button's checked state onto the enabled state of a button the activity
 * fetches from its view cache, after logging the change for auto-tracking.
 */
package app.ui.listener;

import android.widget.Button;
import android.widget.CompoundButton;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.me.activity.DelAccountActivity;

public final class DelAccountCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DelAccountActivity activity;

    public DelAccountCheckListener(DelAccountActivity delAccountActivity) {
        this.activity = delAccountActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Tracking runs before the update, so every toggle is recorded, whether it turns the box
        // on or off.
        DataAutoTrackHelper.trackViewOnClick(compoundButton);
        // The confirm button is only usable while the box is checked
        ((Button) this.activity.findCachedViewById(2131296479)).setEnabled(isChecked);
    }
}
