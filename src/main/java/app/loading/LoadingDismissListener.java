/*
 * Clears the shared LoadingDialogs instance when the dialog it was built for is dismissed. The
 * stored dialog reference is only null-checked.
 */
package app.loading;

import java.util.Objects;

import app.dialog.DismissListener;

public final class LoadingDismissListener implements DismissListener {
    public final LoadingDialogs dialog;

    public LoadingDismissListener(LoadingDialogs dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss() {
        Objects.requireNonNull(dialog);
        LoadingDialogs.instance = null;
    }
}
