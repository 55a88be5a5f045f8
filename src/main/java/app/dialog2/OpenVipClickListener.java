/*
 * Click handler that selects the first of two options in the class filter dialog. It reports the
 * click to the auto-track helper and records index 0 in the shared FilterDialogContent. It then
 * swaps the backgrounds so layout looks chosen and otherLayout does not, sets the fixed
 * open-button text and restyles the two tab views.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

import androidx.core.content.ContextCompat;

public final class OpenVipClickListener implements View.OnClickListener {
    public final ClassFilterDialog.FilterDialogContent state;
    public final LinearLayout layout;
    public final LinearLayout otherLayout;
    public final TextView openText;
    public final TextView firstTab;
    public final TextView secondTab;

    public OpenVipClickListener(ClassFilterDialog.FilterDialogContent state, LinearLayout layout, LinearLayout otherLayout, TextView openText, TextView firstTab, TextView secondTab) {
        this.state = state;
        this.layout = layout;
        this.otherLayout = otherLayout;
        this.openText = openText;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
    }

    @Override
    public final void onClick(View view) {
        DataAutoTrackHelper.trackViewOnClick(view);
        // Index 0 stands for this option and is written into the shared content object before any
        // view changes.
        state.selectedIndex = 0;
        Context context = view.getContext();
        // layout and otherLayout get different drawables, so exactly one of the pair reads as
        // chosen after the click.
        layout.setBackground(ContextCompat.getDrawable(context, 2131231903));
        otherLayout.setBackground(ContextCompat.getDrawable(view.getContext(), 2131231906));
        openText.setText("立即开通（下载低至0.1元/1次）");
        // The two tabs are restyled together, so their look always matches the option just chosen.
        firstTab.setBackground(ContextCompat.getDrawable(view.getContext(), 2131231333));
        secondTab.setBackground(ContextCompat.getDrawable(view.getContext(), 2131231332));
    }
}
