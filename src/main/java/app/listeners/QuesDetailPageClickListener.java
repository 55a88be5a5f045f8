/*
 * Routes clicks on a question detail screen by selector. Selectors 0 and 1 both share the
 * question, and any other value toggles whether the question is in the basket. Every branch
 * reports the click to the autotrack helper first.
 */
package app.listeners;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.paper.fragment.QuesDetailFragment;

public final class QuesDetailPageClickListener implements View.OnClickListener {
    public final QuesDetailFragment fragment;
    public final int selector;

    public QuesDetailPageClickListener(QuesDetailFragment quesDetailFragment, int i) {
        this.selector = i;
        this.fragment = quesDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selectors 0 and 1 behave the same, so a new selector value falls into the basket toggle
        // unless a branch is added for it.
        int i = this.selector;
        if (i == 0) {
            QuesDetailFragment quesDetailFragment = this.fragment;
            QuesDetailFragment.Companion companion = QuesDetailFragment.COMPANION;
            DataAutoTrackHelper.trackViewOnClick(view);
            quesDetailFragment.shareQuestion();
        } else if (i != 1) {
            QuesDetailFragment quesDetailFragment2 = this.fragment;
            QuesDetailFragment.Companion companion2 = QuesDetailFragment.COMPANION;
            DataAutoTrackHelper.trackViewOnClick(view);
            quesDetailFragment2.toggleBasket();
        } else {
            QuesDetailFragment quesDetailFragment3 = this.fragment;
            QuesDetailFragment.Companion companion3 = QuesDetailFragment.COMPANION;
            DataAutoTrackHelper.trackViewOnClick(view);
            quesDetailFragment3.shareQuestion();
        }
    }
}
