package app.classroom;

import com.callalio.me.activity.CdkeyActivity;

import app.network2.BaseApiCallback;
import app.ui.listener.CdkeyDataCallback;

/** The subject list of the redeem-code screen, taken as CdkeyDataCallback takes it (the stage grid). */
public final class CdkeySubjectsCallback extends BaseApiCallback {
    private final CdkeyDataCallback callback;

    public CdkeySubjectsCallback(CdkeyActivity activity) {
        callback = new CdkeyDataCallback(activity);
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
