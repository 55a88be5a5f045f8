/*
 * Handles two buttons on a question detail screen, chosen by selector. A nonzero selector opens
 * the question cart, or defers it behind a login; selector 0 toggles the question's collected
 * state. Each click is reported to the autotrack helper before it is handled.
 */
package app.listeners;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.paper.fragment.QuesDetailFragment;

import app.click2.RouterHelper;

public final class QuesDetailCartClickListener implements View.OnClickListener {
    public final int selector;
    public final QuesDetailFragment fragment;

    public QuesDetailCartClickListener(QuesDetailFragment quesDetailFragment, int i) {
        this.selector = i;
        this.fragment = quesDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.selector != 0) {
            QuesDetailFragment quesDetailFragment = this.fragment;
            QuesDetailFragment.Companion companion = QuesDetailFragment.COMPANION;
            DataAutoTrackHelper.trackViewOnClick(view);
            // Open the cart directly when logged in, otherwise remember the action and log in first
            if (quesDetailFragment.getLoggedIn()) {
                // The fragment's subjectId travels as the int extra subject_id on the route.
                RouterHelper.getInstance().build("/main/QuesCartActivity")
                        .withInt("subject_id", quesDetailFragment.subjectId).navigation();
            } else {
                // Set before the request call, so the value is already in place if the fragment
                // reads it while handling that request.
                quesDetailFragment.pendingAction = 1;
                quesDetailFragment.requestCartAccess();
            }
            return;
        }
        QuesDetailFragment quesDetailFragment2 = this.fragment;
        QuesDetailFragment.Companion companion2 = QuesDetailFragment.COMPANION;
        DataAutoTrackHelper.trackViewOnClick(view);
        quesDetailFragment2.toggleCollect();
    }
}
