/*
 * Dismisses a BottomDialog when the view this listener is attached to is clicked, after first
 * reporting the click through DataAutoTrackHelper.trackViewOnClick. The kind given to the
 * constructor only decides how a null dialog is handled.
 */
package app.ui.click;

import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final BottomDialog dialog;
    /**
     * Kinds 0 and 1 accept a null dialog, while 2, 3 and any other value require one.
     */
    public final int kind;

    public DismissClickListener(BottomDialog bottomDialog, int i) {
        this.kind = i;
        this.dialog = bottomDialog;
    }

    @Override
    public final void onClick(View view) {
        // Tracking runs before the null check in every branch. A click is therefore recorded even
        // when kinds 2 and up throw from checkNotNullParameter on a null dialog, and with kinds 0
        // and 1 a null dialog makes the click a no-op.
        switch (this.kind) {
            case 0:
                BottomDialog bottomDialog = this.dialog;
                DataAutoTrackHelper.trackViewOnClick(view);
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                    return;
                }
                return;
            case 1:
                BottomDialog bottomDialog2 = this.dialog;
                DataAutoTrackHelper.trackViewOnClick(view);
                if (bottomDialog2 != null) {
                    bottomDialog2.dismiss();
                    return;
                }
                return;
            case 2:
                BottomDialog bottomDialog3 = this.dialog;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(bottomDialog3, "$dialog");
                bottomDialog3.dismiss();
                return;
            case 3:
                BottomDialog bottomDialog4 = this.dialog;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(bottomDialog4, "$dialog");
                bottomDialog4.dismiss();
                return;
            default:
                BottomDialog bottomDialog5 = this.dialog;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(bottomDialog5, "$dialog");
                bottomDialog5.dismiss();
                return;
        }
    }
}
