/*
 * Dismisses a DialogX BottomDialog when a view is clicked, after recording the click with the
 * auto-track helper. The constructor's type only picks how a null dialog is handled. Types 1, 2
 * and 4 require a dialog. Types 0, 3 and 5, and any other value, accept a null dialog and then
 * dismiss nothing.
 */
package app.homework.callbacks;

import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {

    /**
     * Values outside 0 to 5 reach the default branch, which behaves the same as 0, 3 and 5.
     */
    public final int type;
    public final BottomDialog dialog;
    public DismissClickListener(final BottomDialog dialog, final int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // Every branch tracks the click before touching the dialog, so the click is recorded even
        // when no dismissal happens.
        switch (this.type) {
            case 0: {
                DataAutoTrackHelper.trackViewOnClick(view);
                final BottomDialog dialog = this.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    break;
                }
                break;
            }
            case 1: {
                DataAutoTrackHelper.trackViewOnClick(view);
                // checkNotNullParameter throws when the dialog is null, so a type 1 listener built
                // without a dialog fails on click instead of skipping the dismissal.
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                break;
            }
            case 2: {
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                break;
            }
            case 3: {
                DataAutoTrackHelper.trackViewOnClick(view);
                final BottomDialog dialog2 = this.dialog;
                // With a null dialog this branch ends quietly after tracking.
                if (dialog2 != null) {
                    dialog2.dismiss();
                    break;
                }
                break;
            }
            case 4: {
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                break;
            }
            case 5: {
                DataAutoTrackHelper.trackViewOnClick(view);
                final BottomDialog dialog3 = this.dialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                    break;
                }
                break;
            }
            default: {
                DataAutoTrackHelper.trackViewOnClick(view);
                final BottomDialog dialog4 = this.dialog;
                if (dialog4 != null) {
                    dialog4.dismiss();
                    break;
                }
                break;
            }
        }
    }
}
