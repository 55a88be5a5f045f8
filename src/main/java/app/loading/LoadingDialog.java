/*
 * Shows a loading dialog with a message. It obtains the dialog, resets its progress to zero,
 * cancels any running timer, applies a style and installs a listener that clears the shared
 * instance on dismiss.
 */
package app.loading;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;

import app.listener.DefaultDismissListener;

public final class LoadingDialog extends LoadingDialogs {
    public static LoadingDialogs showLoading(AppCompatActivity context, String message) {
        // Holding the class lock keeps two callers from interleaving their setup of the shared
        // dialog.
        synchronized (LoadingDialogs.class) {
            LoadingDialogs dialog = LoadingDialogs.create(context);
            LoadingDialogs.instance.dismissListener = new DefaultDismissListener();
            dialog.message = message;
            dialog.progress = 0;
            Timer timer = dialog.timer;
            if (timer != null) {
                timer.cancel();
            }
            dialog.toString();
            dialog.setStyle(2131886358);
            dialog.dismissListener = new LoadingDismissListener(dialog);
            return dialog;
        }
    }
}
