/*
 * Click listener that records the click with the auto-track helper and then dismisses the held
 * BottomDialog. Kind 0 runs the dialog through a not-null parameter check and dismisses it
 * unconditionally. Kind 1 and any other value dismiss only when the dialog is non-null.
 */
package app.ui.click;

import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import app.runtime.Intrinsics2;

public final class DialogDismissListener implements View.OnClickListener {

    public final int kind;
    public final BottomDialog dialog;

    public DialogDismissListener(BottomDialog bottomDialog, int i) {
        this.kind = i;
        this.dialog = bottomDialog;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                BottomDialog checkedDialog = this.dialog;
                // The click is tracked before the dialog is touched, so tracking still runs if the
                // dialog is null.
                DataAutoTrackHelper.trackViewOnClick(it);
                Intrinsics2.checkNotNullParameter(checkedDialog, "$dialog");
                checkedDialog.dismiss();
                return;
            case 1:
                BottomDialog bottomDialog = this.dialog;
                DataAutoTrackHelper.trackViewOnClick(it);
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                return;
            default:
                BottomDialog otherDialog = this.dialog;
                DataAutoTrackHelper.trackViewOnClick(it);
                if (otherDialog != null) {
                    otherDialog.dismiss();
                }
                return;
        }
    }
}
