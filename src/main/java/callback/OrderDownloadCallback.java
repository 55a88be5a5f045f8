package callback;

import com.callalio.paper.activity.DownloadSettingsActivity;

import app.paper.callback.DownloadSettingsCallback;

/** The download of a paid order: its reply is taken as the download settings' own download's. */
public final class OrderDownloadCallback extends DownloadSettingsCallback {

    public OrderDownloadCallback(DownloadSettingsActivity activity) {
        super(activity);
    }
}
