/*
 * Handles the two buttons of the camera screen: mode 0 closes the hosting activity, and any other
 * mode asks the fragment to take a photo. Both paths log the click with the tracking helper before
 * acting.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.paper.fragment.CameraZujuanFragment;

public final class CameraZujuanClickListener implements View.OnClickListener {
    /**
     * Set by whoever creates the listener; only 0 is treated specially, and every other value
     * means take a photo.
     */
    public final int mode;
    public final CameraZujuanFragment fragment;

    public CameraZujuanClickListener(CameraZujuanFragment cameraZujuanFragment, int i) {
        this.mode = i;
        this.fragment = cameraZujuanFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Fragment hostFragment = fragment;
                CameraZujuanFragment.Companion companion = CameraZujuanFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Activity activity = hostFragment.getActivity();
                // A detached fragment returns null here, in which case nothing is closed.
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            default: {
                CameraZujuanFragment cameraZujuanFragment = fragment;
                CameraZujuanFragment.Companion companion = CameraZujuanFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                cameraZujuanFragment.takePhoto();
                return;
            }
        }
    }
}
