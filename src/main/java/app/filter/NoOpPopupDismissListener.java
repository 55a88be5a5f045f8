/*
 * Dismiss listener shared through INSTANCE. Its onDismiss only reads
 * ConditionPopupWindow.DEFAULT_VIEW_TYPE and takes no other action on dismissal.
 */
package app.filter;

import android.widget.PopupWindow;

public final class NoOpPopupDismissListener implements PopupWindow.OnDismissListener {
    public static final NoOpPopupDismissListener INSTANCE = new NoOpPopupDismissListener();

    @Override
    public final void onDismiss() {
        int defaultViewType = ConditionPopupWindow.DEFAULT_VIEW_TYPE;
    }
}
