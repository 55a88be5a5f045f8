package callback;

import com.callalio.paper.activity.DownloadCheckActivity;

import app.paper.ui.DownloadCheckCallback;

/** The paid order's download reply: taken as {@link DownloadCheckCallback} takes it. */
public final class PayDownloadObserver extends DownloadCheckCallback {

    public PayDownloadObserver(DownloadCheckActivity activity) {
        super(activity);
    }
}
