package app.paper.ui;

import android.widget.PopupWindow;

import com.callalio.paper.activity.QuesCompilationActivity;
import com.callalio.paper.bean.FilterBean;

public final class FilterDismissListener3
    implements PopupWindow.OnDismissListener {
  public final FilterBean filter;
  public final QuesCompilationActivity activity;
  public final int position;

  /**
   * Deselects the filter when its popup closes, then redraws only that row, so position must be
   * the filter's index in filterAdapter.
   */
  @Override
  public final void onDismiss() {
    this.filter.setSelected(false);
    this.activity.filterAdapter.notifyItemChanged(this.position);
  }

  public FilterDismissListener3(FilterBean filter, QuesCompilationActivity activity, int position) {
    this.filter = filter;
    this.activity = activity;
    this.position = position;
  }
}
