/*
 * Shows short messages. The four-argument variants all draw a centred, rounded, dark bar with an
 * icon and text over a given view through SnackbarHelper, and the two-argument and one-argument
 * variants pass the text to ToastUtil2. Failures while building or showing the bar are reported,
 * not thrown.
 */
package app.playback;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.bugly.crashreport.CrashReport;

import androidx.core.content.ContextCompat;

import app.ui3.SnackbarHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ToastHelper {
    /** The same bar, under the name the history lists call. */
    public static final void showSnack(Context context, View view, String msg, int iconId) {
        showToast(context, view, msg, iconId);
    }

    /** The same bar, under the name the feedback page calls. */
    public static final void show(Context context, View view, String msg, int iconId) {
        showToast(context, view, msg, iconId);
    }

    /**
     * context supplies the colour, icon and corner radius, while the bar itself is built on view's
     * own context. iconId must be a drawable resource id.
     */
    public static final void showToast(Context context, View view, String msg, int iconId) {
        // These checks sit outside the try, so a null context or msg throws to the caller, whereas
        // a null view fails inside the try and is only reported.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(msg, "msg");
        try {
            Context viewContext = view.getContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "view.context");
            SnackbarHelper snackbar = new SnackbarHelper(viewContext, view);
            // The bar fits its content and sits centred.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            snackbar.snackbarView.setLayoutParams(layoutParams);
            // Zero lets the bar shrink to the width of its content.
            snackbar.snackbarView.setMinimumWidth(0);
            int color = context.getColor(R.color.colorF8000000);
            snackbar.snackbarView.setBackgroundColor(color);
            snackbar.addIcon(ContextCompat.getDrawable(context, iconId));
            snackbar.setMessage(msg);
            snackbar.setCornerRadius(context.getResources().getDimension(R.dimen.m_13));
            snackbar.show();
        } catch (Exception e) {
            // Any exception from the view, resources or showing is posted to Bugly and swallowed,
            // so the caller never sees the failure.
            CrashReport.postCatchedException(e);
        }
    }

    /** A plain toast of msg, as ToastUtil2 shows it. */
    public static final void show(Context context, String msg) {
        toast.ToastUtil2.show(context, msg);
    }

    public static final void show(String msg) {
        toast.ToastUtil2.show(msg);
    }
}
