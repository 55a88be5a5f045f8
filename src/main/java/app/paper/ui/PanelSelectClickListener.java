/*
 * Tracks a click, then updates the target view through the preview filter panel. Variant 0 sets
 * order state 1 and any other variant sets the yes/no state to false.
 */
package app.paper.ui;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

public final class PanelSelectClickListener
    implements View.OnClickListener {
  public final int variant;
  public final PaperPreviewFilterDialogBinder panel;
  public final View target;

  @Override
  public final void onClick(View view) {
    // The variant is fixed at construction, so each view needs its own instance for each action.
    switch (this.variant) {
      case 0:
        DataAutoTrackHelper.trackViewOnClick(view);
        this.panel.setOrderState(this.target, 1);
        return;
      default:
        DataAutoTrackHelper.trackViewOnClick(view);
        this.panel.setYesNoState(this.target, false);
        return;
    }
  }

  public PanelSelectClickListener(PaperPreviewFilterDialogBinder panel, View target, int variant) {
    this.variant = variant;
    this.panel = panel;
    this.target = target;
  }
}
