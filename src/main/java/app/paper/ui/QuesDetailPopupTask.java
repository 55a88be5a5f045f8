/*
 * Builds a deferred task that opens the question-detail floating window at the selected question.
 * The window's top edge is the toolbar's bottom, read when the task runs rather than when it is
 * built.
 */
package app.paper.ui;

import com.callalio.common.view.CommonToolbar;
import com.callalio.paper.activity.QuesDetailActivity;

public final class QuesDetailPopupTask implements Runnable {
  public final QuesDetailActivity activity;
  public final int width;
  public final int height;

  /**
   * Passed to showFloatWindow as the starting question.
   */
  public final int selectedIndex;

  @Override
  public final void run() {
    // the floating view starts at 85% of the full size, just below the toolbar
    this.activity.showFloatWindow(
            this.activity, this.selectedIndex, (int) (this.width * 0.85), (int) (this.height * 0.85), 0,
            ((CommonToolbar) this.activity.findCachedViewById(2131296648)).getBottom(),
            this.width, this.height, new QuesDetailFloatCallback(this.activity));
  }

  /**
   * The parameter order differs from the field order, with selectedIndex before width and height,
   * so callers must pass it second.
   */
  public QuesDetailPopupTask(
      QuesDetailActivity activity, int selectedIndex, int width, int height) {
    this.activity = activity;
    this.selectedIndex = selectedIndex;
    this.width = width;
    this.height = height;
  }
}
