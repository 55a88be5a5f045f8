/*
 * Tracks a click and moves the activity's ViewPager to the page index captured when the listener
 * was created.
 */
package app.paper.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.paper.activity.PaperSelectQuesActivity;

public final class PaperPageClickListener
    implements View.OnClickListener {
  public final PaperSelectQuesActivity activity;
  public final int pageIndex;

  @Override
  public final void onClick(View view) {
    DataAutoTrackHelper.trackViewOnClick(view);
    ((ViewPager) this.activity.findCachedViewById(2131299126)).setCurrentItem(this.pageIndex);
  }

  /**
   * pageIndex is fixed per instance, so each clickable tab needs its own listener built with its
   * page number.
   */
  public PaperPageClickListener(PaperSelectQuesActivity activity, int pageIndex) {
    this.activity = activity;
    this.pageIndex = pageIndex;
  }
}
