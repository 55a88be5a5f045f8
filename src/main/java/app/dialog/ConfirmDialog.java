/*
 * The caller fills the fields through the setters, then shows the fragment; onCreateDialog reads
 * them once to build an AlertDialog.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A confirmation with a title, a message and two buttons, each running its action as the dialog closes. */
public class ConfirmDialog extends DialogFragment {
    /**
     * These fields are plain members, not fragment arguments, so they hold only what was set on
     * this instance before its dialog is built.
     */
    public String title;
    public String message;
    public String negativeText;
    public Function0<Unit> negativeAction;
    public String positiveText;
    public Function0<Unit> positiveAction;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNegativeButton(String text, Function0<Unit> action) {
        this.negativeText = text;
        this.negativeAction = action;
    }

    public void setPositiveButton(String text, Function0<Unit> action) {
        this.positiveText = text;
        this.positiveAction = action;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // AlertDialog closes itself after either button's listener runs. Both actions must be set,
        // since each listener invokes its action without a null check.
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, (dialog, which) -> negativeAction.invoke())
                .setPositiveButton(positiveText, (dialog, which) -> positiveAction.invoke())
                .create();
    }
}
