/*
 * Maps an integer action code to a click handler; code 1 only reads the user agreement dialog's
 * companion, and every other code only reads a static state field from the history class, so a
 * click stores nothing and opens nothing here.
 */
package app.dialog;

import com.callalio.common.dialog.UserAgreementDialog;
import com.callalio.paper.activity.AiDoctorHistory;

import app.callback.BasketClickCallback;

public final class ClickAction implements BasketClickCallback {
    public static final ClickAction AI_DOCTOR_HISTORY = new ClickAction(0);
    public static final ClickAction AGREEMENT_CLICK = new ClickAction(1);
    public static final ClickAction DEFAULT_CLICK = new ClickAction(2);

    public final int action;

    public ClickAction(int action) {
        this.action = action;
    }

    @Override
    public void onClick() {
        // AI_DOCTOR_HISTORY (0) and DEFAULT_CLICK (2) both land in default; only code 1 takes the
        // agreement branch.
        switch (this.action) {
            default:
                // Only reads a static field, which makes sure the class is initialized.
                int state = AiDoctorHistory.STATE;
                return;
            case 1:
                UserAgreementDialog.Companion companion = UserAgreementDialog.Companion;
                return;
        }
    }
}
