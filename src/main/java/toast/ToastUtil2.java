package toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.toast.handler.ToastHandler;
import toastconfig.ToastProvider;

/**
 * Short toasts from any thread. BaseApplication sets application, strategy and style at start-up;
 * handler wraps the toast interceptor.
 */
public final class ToastUtil2 {
    public static Application application;
    public static Object strategy;
    public static ToastProvider style;
    public static ToastHandler handler;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    /** show(text) under the name the base activity's sign-in, the download and risk checks, the WeChat entry and the question detail page's basket replies call. */
    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void show(CharSequence text) {
        show(application, text);
    }

    /** A toast for a fragment's screen. */
    public static void showFragment(androidx.fragment.app.Fragment fragment, CharSequence text) {
        show(text);
    }

    public static void show(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) return;
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable task = () -> {
            if (current != null) current.cancel();
            current = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
            current.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else MAIN.post(task);
    }

    /** show() under the name the score card and shop rows call. */
    public static void toast(CharSequence text) {
        show(text);
    }

    /** Shown when an audio clip fails to play. */
    public static void showError() {
        show("音频播放失败，请稍后重试");
    }

    /** showError() under the name the audio rows' setup failures call. */
    public static void show() {
        showError();
    }
}
