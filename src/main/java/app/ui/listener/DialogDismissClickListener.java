/*
 * Dismisses a bottom dialog on click after logging the click for auto-tracking; one class serves
 * several buttons through an action code fixed at construction.
 */
package app.ui.listener;

import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * Action 0 dismisses with no null check, so it needs a non-null dialog; any other value
     * tolerates a null dialog and then only logs the click.
     */
    public final int action;
    public final BottomDialog dialog;

    public DialogDismissClickListener(BottomDialog bottomDialog, int action) {
        this.action = action;
        this.dialog = bottomDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DataAutoTrackHelper.trackViewOnClick(view);
                this.dialog.dismiss();
                return;
            default:
                DataAutoTrackHelper.trackViewOnClick(view);
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                return;
        }
    }
}
