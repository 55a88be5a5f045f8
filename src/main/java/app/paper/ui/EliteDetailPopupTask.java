/*
 * Builds a deferred task that opens the elite-detail floating window over the activity's question
 * list. The width, height and offset are captured when the task is created and are read only when
 * run executes.
 */
package app.paper.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.callalio.paper.activity.EliteDetailActivity;

public final class EliteDetailPopupTask implements Runnable {
  public final EliteDetailActivity activity;
  public final int screenWidth;
  public final int screenHeight;
  public final int topOffset;

  /**
   * The floating size truncates to int, so a width of 1080 gives 918; the full size is passed as
   * well, and the top edge is the list view's top plus topOffset.
   */
  @Override
  public final void run() {
    // the floating view starts at 85% of the full size, at the top of the list
    this.activity.showFloatWindow(
            this.activity, this.activity.questionList.size(),
            (int) (this.screenWidth * 0.85), (int) (this.screenHeight * 0.85), 0,
            ((RecyclerView) this.activity.findCachedViewById(2131297821)).getTop() + this.topOffset,
            this.screenWidth, this.screenHeight, new EliteDetailFloatCallback(this.activity));
  }

  public EliteDetailPopupTask(EliteDetailActivity activity, int screenWidth, int screenHeight, int topOffset) {
    this.activity = activity;
    this.screenWidth = screenWidth;
    this.screenHeight = screenHeight;
    this.topOffset = topOffset;
  }
}
