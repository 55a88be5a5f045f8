/*
 * Handles the keyboard's Done action for one EditText by clearing that field's focus, and never
 * reports the action as consumed.
 */
package app.adapter2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ClearFocusEditorActionListener implements TextView.OnEditorActionListener {
    public final EditText editText;

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        EditText editText = this.editText;
        Intrinsics.checkNotNullParameter(editText, "$etTypeName");
        // Clearing focus lets focus-loss handlers commit the edit.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            editText.clearFocus();
            // Both branches return false, so the framework still runs its default handling for
            // Done and for every other action.
            return false;
        }
        return false;
    }

    public ClearFocusEditorActionListener(EditText editText) {
        this.editText = editText;
    }
}
