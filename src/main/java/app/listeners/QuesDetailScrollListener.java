/*
 * Shows or hides a question detail screen's bottom bar as the page scrolls, based on which
 * sections have any part on screen. The bar is visible only while none of these three is visible:
 * the empty-state layout, the question content web view and the more section. The scroll offsets
 * themselves are ignored.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import com.callalio.common.view.ZujuanWebView;
import com.callalio.paper.R;
import com.callalio.paper.fragment.QuesDetailFragment;

public final class QuesDetailScrollListener implements View.OnScrollChangeListener {
    public final QuesDetailFragment fragment;

    public QuesDetailScrollListener(QuesDetailFragment quesDetailFragment) {
        this.fragment = quesDetailFragment;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        QuesDetailFragment quesDetailFragment = this.fragment;
        QuesDetailFragment.Companion companion = QuesDetailFragment.COMPANION;
        // getGlobalVisibleRect returns true when any part of the view is on screen. Both checks
        // run before branching, so the web view is looked up through the activity on every scroll
        // event.
        boolean globalVisibleRect = ((LinearLayout) quesDetailFragment.getCachedView(R.id.ll_empty_main)).getGlobalVisibleRect(new Rect());
        boolean globalVisibleRect2 = ((ZujuanWebView) quesDetailFragment.requireActivity().findViewById(R.id.quesdetailcontentview)).getGlobalVisibleRect(new Rect());
        // Once neither the empty layout nor the web view is visible, the bar appears exactly when
        // ll_more is off screen and hides otherwise.
        if (globalVisibleRect) {
            ((LinearLayout) quesDetailFragment.getCachedView(R.id.ll_bottom_root)).setVisibility(View.GONE);
        } else if (globalVisibleRect2) {
            ((LinearLayout) quesDetailFragment.getCachedView(R.id.ll_bottom_root)).setVisibility(View.GONE);
        } else if (!((LinearLayout) quesDetailFragment.getCachedView(R.id.ll_more)).getGlobalVisibleRect(new Rect())) {
            ((LinearLayout) quesDetailFragment.getCachedView(R.id.ll_bottom_root)).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) quesDetailFragment.getCachedView(R.id.ll_bottom_root)).setVisibility(View.GONE);
        }
    }
}
