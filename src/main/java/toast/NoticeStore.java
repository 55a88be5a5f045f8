package toast;

import android.app.Application;

import app.toast.handler.ToastHandler;
import toastconfig.ToastProvider;

/**
 * Toast strategy state set up by BaseApplication: the application, the activity tracker, the style
 * and the toast handler last installed.
 */
public final class NoticeStore {
    public Application application;
    public ToastLifecycleCallbacks lifecycle;
    public ToastProvider style;
    public ToastHandler cachedToast;
}
