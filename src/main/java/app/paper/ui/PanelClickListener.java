/*
 * Tracks a click, then sets an order state on the target view through the preview filter panel.
 * Variant 0 sets state 0 and any other variant sets state 2.
 */
package app.paper.ui;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

public final class PanelClickListener
    implements View.OnClickListener {
  public final int variant;
  public final PaperPreviewFilterDialogBinder panel;
  public final View target;

  @Override
  public final void onClick(View view) {
    // Any variant other than 0, not only 1, goes to the default branch.
    switch (this.variant) {
      case 0:
        DataAutoTrackHelper.trackViewOnClick(view);
        this.panel.setOrderState(this.target, 0);
        return;
      default:
        DataAutoTrackHelper.trackViewOnClick(view);
        this.panel.setOrderState(this.target, 2);
        return;
    }
  }

  public PanelClickListener(PaperPreviewFilterDialogBinder panel, View target, int variant) {
    this.variant = variant;
    this.panel = panel;
    this.target = target;
  }
}
