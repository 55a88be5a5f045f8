package callback;

import com.callalio.paper.activity.DownloadSettingsActivity;

import app.network2.BaseApiCallback;
import app.paper.ui.DownloadSettingsCallback;

/** The download of a paid order: its reply is taken as the download settings' own download's. */
public final class OrderDownloadCallback extends BaseApiCallback {
    private final DownloadSettingsCallback callback;

    public OrderDownloadCallback(DownloadSettingsActivity activity) {
        callback = new DownloadSettingsCallback(activity);
    }

    @Override
    public void onSuccess(Object body) {
        callback.onSuccess(body);
    }

    @Override
    public void showToast(String message) {
        callback.showToast(message);
    }
}
