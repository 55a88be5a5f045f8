/*
 * Tracks a click, then updates the target view through the preview filter panel. Variant 0 sets
 * order state 0 and any other variant sets the yes/no state to true.
 */
package app.paper.ui;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

public final class PanelClickListener2
    implements View.OnClickListener {
  public final int variant;
  public final PaperPreviewFilterDialogBinder panel;
  public final View target;

  @Override
  public final void onClick(View view) {
    // Both branches track the click first, and any non-zero variant takes the default branch.
    switch (this.variant) {
      case 0:
        DataAutoTrackHelper.trackViewOnClick(view);
        this.panel.setOrderState(this.target, 0);
        return;
      default:
        DataAutoTrackHelper.trackViewOnClick(view);
        this.panel.setYesNoState(this.target, true);
        return;
    }
  }

  public PanelClickListener2(PaperPreviewFilterDialogBinder panel, View target, int variant) {
    this.variant = variant;
    this.panel = panel;
    this.target = target;
  }
}
