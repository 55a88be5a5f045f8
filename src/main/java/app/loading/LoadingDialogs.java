package app.loading;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.DialogHelper;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import app.dialog.DismissListener;

/**
 * One shared wait or tip dialog. Type 0 waits with a spinner until dismissed; types 1 (warning),
 * 2 (success) and 3 (error) show a short tip that goes away after [progress] ms. cancelType 3
 * lets the user cancel it.
 */
public class LoadingDialogs {
    public static LoadingDialogs instance;

    public DismissListener dismissListener;
    public String message;
    public int progress;
    public int type;
    public int cancelType;
    public Timer timer;
    public WeakReference<DialogHelper> dialogRef;
    protected WeakReference<AppCompatActivity> activityRef;

    public static LoadingDialog create(AppCompatActivity context) {
        synchronized (LoadingDialogs.class) {
            dismiss();
            LoadingDialog dialog = new LoadingDialog();
            dialog.activityRef = new WeakReference<>(context);
            instance = dialog;
            return dialog;
        }
    }

    /** show(context, message, type) under the name the fragments' dialog helpers call. */
    public static LoadingDialog create(AppCompatActivity context, String message, int type) {
        return show(context, message, type);
    }

    /** show() under the name the textbook selector's load error calls. */
    public static LoadingDialog showToast(AppCompatActivity context, String message, int type) {
        return show(context, message, type);
    }

    /** show() under the name the save-basket dialog's empty-name check calls. */
    public static LoadingDialog showMessage(AppCompatActivity context, String message, int type) {
        return show(context, message, type);
    }

    public static LoadingDialog show(AppCompatActivity context, String message, int type) {
        synchronized (LoadingDialogs.class) {
            LoadingDialog dialog = create(context);
            dialog.message = message;
            dialog.type = type;
            dialog.progress = type == 0 ? 0 : 1500;
            dialog.showDialog(2131886358);
            return dialog;
        }
    }

    /** showDialog under the name the wait dialog calls. */
    public void setStyle(int style) {
        showDialog(style);
    }

    public void showDialog(int style) {
        AppCompatActivity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || activity.isFinishing()) return;
        DialogHelper helper = new DialogHelper(activity, style, buildContent(activity));
        helper.setCancelable(cancelType == 3);
        helper.setCanceledOnTouchOutside(false);
        helper.setOnDismissListener(d -> onDismissed());
        dialogRef = new WeakReference<>(helper);
        helper.show();
        if (progress > 0) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(LoadingDialogs.this::doDismiss);
                }
            }, progress);
        }
    }

    private View buildContent(AppCompatActivity activity) {
        float dp = activity.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setMinimumWidth((int) (110 * dp));
        box.setPadding((int) (20 * dp), (int) (18 * dp), (int) (20 * dp), (int) (18 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(10 * dp);
        box.setBackground(bg);
        if (type == 0) {
            box.addView(new ProgressBar(activity));
        } else {
            TextView mark = new TextView(activity);
            mark.setText(type == 2 ? "✓" : type == 3 ? "✕" : "!");
            mark.setTextColor(type == 2 ? 0xFF22CB6E : type == 3 ? 0xFFF05656 : 0xFFFF8A00);
            mark.setTextSize(28);
            mark.setGravity(Gravity.CENTER);
            box.addView(mark);
        }
        if (message != null && !message.isEmpty()) {
            TextView text = new TextView(activity);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setTextSize(14);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, (int) (10 * dp), 0, 0);
            box.addView(text);
        }
        return box;
    }

    public void doDismiss() {
        DialogHelper helper = dialogRef == null ? null : dialogRef.get();
        if (helper != null) {
            helper.setOnDismissListener(null);
            if (helper.isShowing()) helper.dismiss();
        }
        onDismissed();
    }

    private void onDismissed() {
        if (timer != null) timer.cancel();
        timer = null;
        dialogRef = null;
        DismissListener listener = dismissListener;
        dismissListener = null;
        if (listener != null) listener.onDismiss();
    }

    /** dismiss() under the name several screens call it by. */
    public static void dismissLoading() {
        dismiss();
    }

    public static void dismissLoadingDialog() {
        dismiss();
    }

    public static void hideLoading() {
        dismiss();
    }

    /** dismiss() under the name the elite and paper downloads' progress listeners and the album's operating observer call. */
    public static void hide() {
        dismiss();
    }

    /** dismiss() under the name the base activity's sign-in calls. */
    public static void dismissAll() {
        dismiss();
    }

    /** LoadingDialog.showLoading under the name the base activity's wait dialog calls. */
    public static LoadingDialog show(AppCompatActivity context, String message) {
        return (LoadingDialog) LoadingDialog.showLoading(context, message);
    }

    public static void dismiss() {
        LoadingDialogs dialog = instance;
        if (dialog != null) dialog.doDismiss();
        instance = null;
    }
}
