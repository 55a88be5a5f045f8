package handler;

import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.paper.activity.DownloadCheckActivity;

import app.loading.LoadingDialogs;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Ref;
import toast.ToastUtil2;

/**
 * Either keeps the user's permission (a reply) in the given reference, or, for the download check
 * screen, reports a failed request and closes the screen.
 */
public final class ResponseConsumer implements Consumer<Object> {
    private final Ref.ObjectRef<Object> permission;
    private final DownloadCheckActivity activity;

    @SuppressWarnings("unchecked")
    public ResponseConsumer(Ref.ObjectRef permission) {
        this.permission = permission;
        this.activity = null;
    }

    public ResponseConsumer(DownloadCheckActivity activity) {
        this.permission = null;
        this.activity = activity;
    }

    @Override
    public void accept(Object value) {
        if (permission != null) {
            permission.element = value instanceof RetrofitBaseBean ? ((RetrofitBaseBean<?>) value).getData() : null;
        } else {
            LoadingDialogs.dismiss();
            activity.dismissLoadingDialog();
            ToastUtil2.show(value instanceof Throwable ? ((Throwable) value).getMessage() : String.valueOf(value));
            activity.finish();
        }
    }
}
