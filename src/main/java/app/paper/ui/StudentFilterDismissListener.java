/*
 * Restores filter visuals when a popup closes, choosing the branch by the variant fixed at
 * construction. Variant 0 treats owner as a StudentAnalysisActivity and collapses its date filter
 * label. Any other variant treats owner as a TextbookChapterPopupWindow, resets its arrow image
 * and re-syncs the version check marks.
 */
package app.paper.ui;

import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.callalio.paper.activity.StudentAnalysisActivity;
import com.callalio.paper.bean.TextbookVersionResponse;

import java.util.ArrayList;

import app.popup.TextbookChapterPopupWindow;

public final class StudentFilterDismissListener
    implements PopupWindow.OnDismissListener {
  public final int variant;
  public final Object owner;

  @Override
  public final void onDismiss() {
    // The owner's real type must match the variant, or the cast below throws a ClassCastException.
    switch (this.variant) {
      case 0: {
        StudentAnalysisActivity activity = (StudentAnalysisActivity) this.owner;
        AppCompatTextView filterDate = (AppCompatTextView) activity.findCachedViewById(2131298681);
        activity.setFilterExpanded(filterDate, false);
        return;
      }
      default: {
        TextbookChapterPopupWindow popup = (TextbookChapterPopupWindow) this.owner;
        ImageView arrow = popup.arrowView;
        arrow.setImageResource(2131231347);
        // restore the check mark to the version that is actually selected
        for (TextbookVersionResponse version : popup.textbookVersions) {
          // Each version is checked exactly when its id equals selectedVersionId, so choices not
          // confirmed before dismissal are dropped. For example, with selectedVersionId 5 and
          // version 7 ticked, closing leaves only 5 checked.
          version.setChecked(version.getId() == popup.selectedVersionId);
        }
        return;
      }
    }
  }

  public StudentFilterDismissListener(Object owner, int variant) {
    this.variant = variant;
    this.owner = owner;
  }
}
