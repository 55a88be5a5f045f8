/*
 * When the stage and subject popup is dismissed, empties its stageList and sets selectedStage to
 * null. The next showing therefore starts with no stages and no selection. A null owner fails the
 * not-null check on dismiss, before any list is touched.
 */
package app.filter;

import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class FilterPopupDismissListener implements PopupWindow.OnDismissListener {
    public final StageSubjectPopup owner;

    @Override
    public final void onDismiss() {
        StageSubjectPopup popup = this.owner;
        Intrinsics.checkNotNullParameter(popup, "this$0");
        popup.stageList.clear();
        popup.selectedStage = null;
    }

    public FilterPopupDismissListener(StageSubjectPopup popup) {
        owner = popup;
    }
}
