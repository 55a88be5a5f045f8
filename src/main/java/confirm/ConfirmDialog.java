/*
 * Sets the title and message at construction and attaches the cancel and confirm buttons in
 * onCreateDialog, before the base class builds the dialog.
 */
package confirm;

import android.app.Dialog;
import android.os.Bundle;

import com.callalio.paper.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A question with a title and a message (app.dialog.ConfirmDialog); agreeing runs onSureListener. */
public class ConfirmDialog extends app.dialog.ConfirmDialog {
    public Function0<Unit> onSureListener;

    public static ConfirmDialog newInstance(String title, String message) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setTitle(title);
        dialog.setMessage(message);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setNegativeButton(getString(R.string.common_button_title_canel), () -> Unit.INSTANCE);
        // onSureListener is read when the button is tapped, not here, so a listener assigned after
        // creation still runs; when it is null, the tap only returns Unit.
        setPositiveButton(getString(R.string.common_button_title_confirm),
                () -> onSureListener == null ? Unit.INSTANCE : onSureListener.invoke());
        return super.onCreateDialog(savedInstanceState);
    }
}
