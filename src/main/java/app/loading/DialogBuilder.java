package app.loading;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialogx.dialogs.MessageDialog;

import app.callback.BasketClickCallback;

/**
 * Two-button message dialog. create() only keeps the texts; show() puts it up. The listeners are
 * read when a button is tapped, so they may be set before or after show().
 */
public final class DialogBuilder {
    public BasketClickCallback okListener;
    public BasketClickCallback cancelListener;
    private final String title;
    private final String message;
    private final String okText;
    private final String cancelText;

    private DialogBuilder(String title, String message, String okText, String cancelText) {
        this.title = title;
        this.message = message;
        this.okText = okText;
        this.cancelText = cancelText;
    }

    public static DialogBuilder create(AppCompatActivity context, String title, String message, String okText, String cancelText) {
        return new DialogBuilder(title, message, okText, cancelText);
    }

    /** The same dialog as its online-test caller gives it: the cancel text before the confirm text. */
    public static DialogBuilder newInstance(AppCompatActivity context, String title, String message, String cancelText, String okText) {
        return create(context, title, message, okText, cancelText);
    }

    public BasketClickCallback getOnCancel() {
        return cancelListener;
    }

    public void setOnCancel(BasketClickCallback listener) {
        cancelListener = listener;
    }

    public void setOnConfirmListener(BasketClickCallback listener) {
        okListener = listener;
    }

    public void show() {
        MessageDialog.show(title, message, okText, cancelText)
                .setOkButton((dialog, v) -> {
                    if (okListener != null) okListener.onClick();
                    return false;
                })
                .setCancelButton((dialog, v) -> {
                    if (cancelListener != null) cancelListener.onClick();
                    return false;
                });
    }
}
