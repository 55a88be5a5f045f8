/*
 * Dialog button handler that records the click, dismisses the dialog, releases all Jzvd players
 * and then clears the held player's float screen.
 */
package app.player;

import android.content.DialogInterface;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final JzvdStd player;

    public ExitClickListener(JzvdStd player) {
        this.player = player;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The player is read into a local before any of the teardown steps run.
        Jzvd jzvd = this.player;
        DataAutoTrackHelper.trackViewOnClick(dialog, which);
        dialog.dismiss();
        Jzvd.releaseAllVideos();
        jzvd.clearFloatScreen();
    }
}
