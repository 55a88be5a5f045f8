package app.dialog2;

import android.view.View;

import com.callalio.paper.dialog.AiDoctorSpeechDialog;

import kotlin.jvm.functions.Function0;

/**
 * Target must match kind: 0 needs an AiDoctorSpeechDialog, any other value a Function0, or the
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
                dialog.getViewModel().longPress.setValue(Boolean.TRUE);
                // Both branches return true, which consumes the long press, so no click follows.
                return true;
            }
            default: {
                Function0<?> longClickCallback = (Function0<?>) this.target;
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
