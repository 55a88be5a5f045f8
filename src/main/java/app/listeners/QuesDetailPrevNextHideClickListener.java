/*
 * Serves two controls on a question detail screen. Selector 0 asks the fragment's six-argument
 * navigation callback to move, passing the current index, a false flag, and the previous and next
 * label and icon views. Any other selector starts the question download. Each click is reported to
 * the autotrack helper before it is handled.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.paper.R;
import com.callalio.paper.fragment.QuesDetailFragment;

import kotlin.jvm.functions.Function6;

public final class QuesDetailPrevNextHideClickListener implements View.OnClickListener {
    public final int selector;
    public final QuesDetailFragment fragment;

    public QuesDetailPrevNextHideClickListener(QuesDetailFragment quesDetailFragment, int i) {
        this.selector = i;
        this.fragment = quesDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.selector != 0) {
            QuesDetailFragment quesDetailFragment = this.fragment;
            QuesDetailFragment.Companion companion = QuesDetailFragment.COMPANION;
            DataAutoTrackHelper.trackViewOnClick(view);
            quesDetailFragment.downloadQuestion();
            return;
        }
        QuesDetailFragment quesDetailFragment2 = this.fragment;
        QuesDetailFragment.Companion companion2 = QuesDetailFragment.COMPANION;
        DataAutoTrackHelper.trackViewOnClick(view);
        // getMCallback can return null; the click is then tracked but nothing else happens.
        Function6 pageNavigatorHelper = quesDetailFragment2.getMCallback();
        if (pageNavigatorHelper != null) {
            Integer argIndex = quesDetailFragment2.getArgIndex();
            Boolean bool = Boolean.FALSE;
            // The four views are fetched fresh on every click and passed in the order previous
            // text, previous icon, next text, next icon, matching the callback's parameter
            // positions.
            TextView textView = (TextView) quesDetailFragment2.getCachedView(R.id.tv_last);
            ImageView imageView = (ImageView) quesDetailFragment2.getCachedView(R.id.iv_last);
            TextView textView2 = (TextView) quesDetailFragment2.getCachedView(R.id.tv_next);
            ImageView imageView2 = (ImageView) quesDetailFragment2.getCachedView(R.id.iv_next);
            pageNavigatorHelper.invoke(argIndex, bool, textView, imageView, textView2, imageView2);
        }
    }
}
