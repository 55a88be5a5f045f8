/*
 * Adapts app.paper.ui.DownloadSettingsCallback to BaseApiCallback. Both onSuccess and showToast
 * forward their argument unchanged to one inner callback, which is built from the activity when
 * this one is created.
 */
package app.paper.callback;

import com.callalio.paper.activity.DownloadSettingsActivity;

import app.network2.BaseApiCallback;

/** The download's reply, handed on to app.paper.ui.DownloadSettingsCallback (the file fetched, the settings saved). */
public class DownloadSettingsCallback extends BaseApiCallback {
    private final app.paper.ui.DownloadSettingsCallback callback;

    public DownloadSettingsCallback(DownloadSettingsActivity activity) {
        callback = new app.paper.ui.DownloadSettingsCallback(activity);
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
