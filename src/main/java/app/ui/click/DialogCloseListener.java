/*
 * Click listener that records the click with the auto-track helper and then dismisses a held
 * BottomDialog. The integer kind picks a branch, but every branch does the same two steps and
 * differs only in how a null dialog is handled. Kinds 3 and 5 pass the dialog to a not-null
 * parameter check and then dismiss it unconditionally. Every other value, including any outside 0
 * to 5, skips dismissal when the dialog is null.
 */
package app.ui.click;

import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import app.runtime.Intrinsics2;

public final class DialogCloseListener implements View.OnClickListener {
    /**
     * Branch selector fixed at construction; values without their own case fall to the default
     * branch.
     */
    public final int kind;
    public final BottomDialog dialog;

    public DialogCloseListener(BottomDialog bottomDialog, int i) {
        this.kind = i;
        this.dialog = bottomDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BottomDialog dialog0 = this.dialog;
                // Tracking runs before the null test, so the click is recorded even when there is
                // no dialog to dismiss.
                DataAutoTrackHelper.trackViewOnClick(view);
                if (dialog0 != null) {
                    dialog0.dismiss();
                }
                return;
            case 1:
                BottomDialog dialog1 = this.dialog;
                DataAutoTrackHelper.trackViewOnClick(view);
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                return;
            case 2:
                BottomDialog dialog2 = this.dialog;
                DataAutoTrackHelper.trackViewOnClick(view);
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                return;
            case 3:
                BottomDialog dialog3 = this.dialog;
                DataAutoTrackHelper.trackViewOnClick(view);
                // Here the dialog goes through a not-null check instead of an if guard, so a null
                // dialog is not quietly skipped as in the other cases.
                Intrinsics2.checkNotNullParameter(dialog3, "$dialog");
                dialog3.dismiss();
                return;
            case 4:
                BottomDialog dialog4 = this.dialog;
                DataAutoTrackHelper.trackViewOnClick(view);
                if (dialog4 != null) {
                    dialog4.dismiss();
                }
                return;
            case 5:
                BottomDialog dialog5 = this.dialog;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics2.checkNotNullParameter(dialog5, "$dialog");
                dialog5.dismiss();
                return;
            default:
                BottomDialog otherDialog = this.dialog;
                DataAutoTrackHelper.trackViewOnClick(view);
                if (otherDialog != null) {
                    otherDialog.dismiss();
                }
                return;
        }
    }
}
