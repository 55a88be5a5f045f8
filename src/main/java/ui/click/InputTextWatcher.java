/*
 * Moves each change typed into the view's editText over to VerificationCodeInputView: after a
 * change, editText is emptied and the text is handed to appendDigits.
 */
package ui.click;

import android.text.Editable;
import android.text.TextWatcher;

import com.wynsbin.vciv.VerificationCodeInputView;

public final class InputTextWatcher implements TextWatcher {
    public final VerificationCodeInputView view;

    public InputTextWatcher(VerificationCodeInputView view) {
        this.view = view;
    }

    public final void afterTextChanged(Editable editable) {
        if (editable == null || editable.length() <= 0) {
            return;
        }
        // Clearing fires afterTextChanged again with empty text, and the guard above returns early
        // for it, so appendDigits is not reached from that nested call.
        this.view.editText.setText("");
        VerificationCodeInputView.appendDigits(this.view, editable.toString());
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
