package app.listener;

import app.dialog.DismissListener;
import app.loading.HexUtils;

/** Forgets the shared loading dialog once it is dismissed: HexUtils.onDismiss. */
public final class DefaultDismissListener implements DismissListener {
    private final HexUtils dismissal = new HexUtils();

    @Override
    public void onDismiss() {
        dismissal.onDismiss();
    }
}
