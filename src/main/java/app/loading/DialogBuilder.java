package app.loading;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.BasketClickCallback;
import app.ui.click.MessageDialogBuilder;
import kotlin.Unit;

/**
 * Two-button message dialog: MessageDialogBuilder (cancel on the left, confirm on the right).
 * create() only keeps the texts; show() puts it up. The listeners are read when a button is tapped, so they may be
 * set before or after show().
 */
public final class DialogBuilder {
    public BasketClickCallback listener;
    public BasketClickCallback cancelListener;
    private final String title;
    private final String message;
    private final String okText;
    private final String cancelText;
    private final AppCompatActivity activity;

    private DialogBuilder(AppCompatActivity activity, String title, String message, String okText, String cancelText) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.okText = okText;
        this.cancelText = cancelText;
    }

    public static DialogBuilder create(AppCompatActivity context, String title, String message, String okText, String cancelText) {
        return new DialogBuilder(context, title, message, okText, cancelText);
    }

    /** create() under the name the clear-history and search-record dialogs call it by. */
    public static DialogBuilder show(AppCompatActivity context, String title, String message, String okText, String cancelText) {
        return create(context, title, message, okText, cancelText);
    }

    /** The confirm listener, the cancel action and show() under the names those two dialogs call them by. */
    public BasketClickCallback getCallback() {
        return listener;
    }

    public void setCallback(BasketClickCallback callback) {
        listener = callback;
    }

    public void setClickAction(BasketClickCallback action) {
        cancelListener = action;
    }

    /** The confirm listener and the cancel action under the names the basket's delete (ViewClickRouter) sets them by. */
    public void setConfirmListener(BasketClickCallback callback) {
        listener = callback;
    }

    public void setStyle(BasketClickCallback action) {
        cancelListener = action;
    }

    public void build() {
        show();
    }

    /** create() with the cancel text before the confirm text, as the paper basket's clear and the online test pass them. */
    public static DialogBuilder newInstance(AppCompatActivity context, String title, String message, String cancelText, String okText) {
        return create(context, title, message, okText, cancelText);
    }

    /** The listeners under the names the online test sets them by. */
    public BasketClickCallback getOnCancel() {
        return cancelListener;
    }

    public void setOnCancel(BasketClickCallback listener) {
        cancelListener = listener;
    }

    public void setOnConfirmListener(BasketClickCallback listener) {
        this.listener = listener;
    }

    /** The listeners under the names the paper basket's clear sets them by. */
    public BasketClickCallback getCancelAction() {
        return cancelListener;
    }

    public void setCancelAction(BasketClickCallback action) {
        cancelListener = action;
    }

    public void setConfirmAction(BasketClickCallback action) {
        listener = action;
    }

    /** The listeners under the names the question basket's delete sets them by. */
    public void setListener(BasketClickCallback listener) {
        this.listener = listener;
    }

    public void setHandler(BasketClickCallback handler) {
        cancelListener = handler;
    }

    public void show() {
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setLeftButton(cancelText, () -> {
            if (cancelListener != null) cancelListener.onClick();
            return Unit.INSTANCE;
        });
        builder.setRightText(okText);
        builder.setRightCallback(() -> {
            if (listener != null) listener.onClick();
            return Unit.INSTANCE;
        });
        builder.show(activity);
    }
}
