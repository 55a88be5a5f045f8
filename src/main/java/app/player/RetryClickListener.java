/*
 * Dialog button handler that records the click, dismisses the dialog, sets the global flag that
 * marks the Wi-Fi tip as shown, and restarts playback.
 */
package app.player;

import android.content.DialogInterface;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final JzvdStd player;

    public RetryClickListener(JzvdStd player) {
        this.player = player;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        JzvdStd jzvd = this.player;
        DataAutoTrackHelper.trackViewOnClick(dialog, which);
        dialog.dismiss();
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        // In state 6 the start button's own click handling runs. In every other state startVideo()
        // is called directly.
        if (jzvd.state == 6) {
            jzvd.startButton.performClick();
        } else {
            jzvd.startVideo();
        }
    }
}
