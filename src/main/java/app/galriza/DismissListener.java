/*
 * Popup dismiss callback whose mode selects a branch: mode 0 reads a static field of SelectPopup,
 * and any other mode value reads one of GoodLessonActivity.
 */
package app.galriza;

import android.widget.PopupWindow;

import com.callalio.paper.activity.GoodLessonActivity;

public final class DismissListener implements PopupWindow.OnDismissListener {
    public static final DismissListener FIRST_DISMISS = new DismissListener(0);
    /**
     * Any nonzero mode lands in the default branch, so 1 is only one of many values that behave
     * the same.
     */
    public static final DismissListener SECOND_DISMISS = new DismissListener(1);
    public final int mode;

    public DismissListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onDismiss() {
        // Dismissing only touches the owning class; nothing else happens.
        switch (this.mode) {
            case 0: {
                int init = SelectPopup.staticInit;
                return;
            }
            default: {
                int init = GoodLessonActivity.staticInit;
                return;
            }
        }
    }
}
