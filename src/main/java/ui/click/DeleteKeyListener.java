package ui.click;

import android.view.KeyEvent;
import android.view.View;

import com.wynsbin.vciv.VerificationCodeInputView;

import java.util.ArrayList;

public final class DeleteKeyListener implements View.OnKeyListener {
    public final VerificationCodeInputView view;

    public DeleteKeyListener(VerificationCodeInputView view) {
        this.view = view;
    }

    /**
     * Consumes only key-down events of the delete key while codes has entries. Other events, or
     * an empty list, return false and pass on.
     */
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        VerificationCodeInputView verificationCodeInputView = this.view;
        int i = VerificationCodeInputView.BOX_COUNT;

        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN && verificationCodeInputView.codes.size() > 0) {

            ArrayList arrayList = verificationCodeInputView.codes;
            // The last entry must be removed before showCode() runs so that the call sees the
            // shortened list.
            arrayList.remove(arrayList.size() - 1);
            verificationCodeInputView.showCode();
            return true;
        }
        return false;
    }
}
