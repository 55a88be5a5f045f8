package app.paper.callback;

import androidx.lifecycle.Observer;

import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.paper.activity.CameraZujuanActivity;
import com.callalio.paper.activity.PhotoZujuanFlow;

import kotlin.Unit;

/**
 * The photo zujuan camera's observers. Kind 1 gets the reply to the upload address request and
 * uploads the photo there, the outcome going to resultLiveData; kind 2 gets that outcome and opens
 * the result screen, or says why it failed.
 */
public final class CameraZujuanCallback implements Observer<RetrofitBaseBean<?>> {
    private final CameraZujuanActivity activity;
    private final int kind;

    public CameraZujuanCallback(CameraZujuanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(RetrofitBaseBean<?> bean) {
        if (kind == 1) {
            RetrofitBaseBean<?> reply = (RetrofitBaseBean<?>) bean.getData();
            String uploadUrl = reply == null ? null : (String) reply.getData();
            if (!bean.isSuccess() || uploadUrl == null || uploadUrl.isEmpty()) {
                PhotoZujuanFlow.fail(activity, reply != null && reply.getMsg() != null ? reply.getMsg() : bean.getMsg());
                return;
            }
            PhotoZujuanFlow.upload(activity.photoFile, uploadUrl, result -> {
                activity.getViewModel().resultLiveData.setValue(result);
                return Unit.INSTANCE;
            });
        } else {
            PhotoZujuanFlow.openResult(activity, activity.photoFile, (RetrofitBaseBean<String>) bean);
        }
    }
}
