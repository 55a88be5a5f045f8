package app.listener;

import app.dialog.DismissListener;
import app.loading.LoadingDialogs;

/** Forgets the shared loading dialog once it is dismissed. */
public final class DefaultDismissListener implements DismissListener {
    @Override
    public void onDismiss() {
        LoadingDialogs.instance = null;
    }
}
