package callback;

import com.callalio.paper.activity.DownloadCheckActivity;

import app.paper.ui.DownloadCheckCallback;

/** The free download's reply: taken as {@link DownloadCheckCallback} takes it. */
public final class DownloadResultObserver extends DownloadCheckCallback {

    public DownloadResultObserver(DownloadCheckActivity activity) {
        super(activity);
    }
}
