package app.dialog2;

import android.view.View;

import com.callalio.paper.dialog.AiDoctorSpeechDialog;

import o0OOOooO.o000OOo_2;

/**
 * Target must match kind: 0 needs an AiDoctorSpeechDialog, any other value an o000OOo_2, or the
 * cast throws ClassCastException.
 */
public final class DialogLongClickListener implements View.OnLongClickListener {

    // Selects which captured action runs: 0 for the speech dialog, otherwise a callback
    public final int kind;
    public final Object target;

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                AiDoctorSpeechDialog dialog = (AiDoctorSpeechDialog) this.target;
                dialog.getViewModel().longPress.OooOO0(Boolean.TRUE);
                // Both branches return true, which consumes the long press, so no click follows.
                return true;
            }
            default: {
                o000OOo_2 longClickCallback = (o000OOo_2) this.target;
                longClickCallback.invoke();
                return true;
            }
        }
    }

    public DialogLongClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
