/*
 * On a long press, calls VerificationCodeInputView.pasteCode on the held view and returns false,
 * leaving the long click unconsumed.
 */
package ui.click;

import android.view.View;

import com.wynsbin.vciv.VerificationCodeInputView;

public final class LongClickListener implements View.OnLongClickListener {
    public final VerificationCodeInputView view;

    public LongClickListener(VerificationCodeInputView view) {
        this.view = view;
    }

    public final boolean onLongClick(View view) {
        VerificationCodeInputView.pasteCode(this.view);
        return false;
    }
}
