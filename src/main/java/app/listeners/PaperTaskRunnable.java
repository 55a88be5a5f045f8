/*
 * Runs one of two deferred UI jobs, chosen by selector. Selectors 0 and 1 show a floating cart
 * window over a history-paper fragment's list and differ only in the action object handed to it.
 * Any other selector resizes a plain view's height in proportion to value. The type of target
 * therefore depends on selector, and it is cast without checks.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callalio.me.ui.ClassGuideView;
import com.callalio.paper.R;
import com.callalio.paper.fragment.HistoryPaperFragment;

public final class PaperTaskRunnable implements Runnable {
    /**
     * 0 and 1 expect a HistoryPaperFragment target; every other value expects a View.
     */
    public final int selector;
    public final Object target;
    /**
     * Passed through to showFloatWindow for selectors 0 and 1; otherwise it is the base of the
     * height calculation.
     */
    public final int value;

    public PaperTaskRunnable(Object obj, int i, int i2) {
        this.selector = i2;
        this.target = obj;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.selector;
        if (i == 0) {
            HistoryPaperFragment historyPaperFragment = (HistoryPaperFragment) this.target;
            int i2 = this.value;
            HistoryPaperFragment.Companion companion = HistoryPaperFragment.COMPANION;
            Context context = historyPaperFragment.getContext();
            // A detached fragment has no context, so the window is skipped and showFloatOnVisible
            // keeps its value.
            if (context != null) {
                float dimension = historyPaperFragment.getResources().getDimension(R.dimen.home_tab_height);
                RecyclerView recyclerView = (RecyclerView) historyPaperFragment.findCachedView(R.id.recyclerView);
                // The first position pair is 85% of the list's right and bottom edges, truncated;
                // for example, right 1000 and bottom 1600 give 850 and 1360. The list's left and
                // right edges, the tab-height dimension cast to int, the basket size and value are
                // passed along with it.
                historyPaperFragment.showFloatWindow(context, historyPaperFragment.getBasketQuesIds().size(), (int) (recyclerView.getRight() * 0.85d), (int) (((RecyclerView) historyPaperFragment.findCachedView(R.id.recyclerView)).getBottom() * 0.85d), ((RecyclerView) historyPaperFragment.findCachedView(R.id.recyclerView)).getLeft(), (int) dimension, ((RecyclerView) historyPaperFragment.findCachedView(R.id.recyclerView)).getRight(), i2, new HistoryPaperCartAction(historyPaperFragment));
                historyPaperFragment.showFloatOnVisible = false;
            }
        } else if (i != 1) {
            View view = (View) this.target;
            int i3 = this.value;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The multiply happens before the integer division, so value 1080 gives 540000 / 1424
            // = 379, with the remainder dropped.
            layoutParams.height = (i3 * 500) / 1424;
            view.setLayoutParams(layoutParams);
        } else {
            HistoryPaperFragment historyPaperFragment2 = (HistoryPaperFragment) this.target;
            int i5 = this.value;
            HistoryPaperFragment.Companion companion2 = HistoryPaperFragment.COMPANION;
            Context context2 = historyPaperFragment2.getContext();
            if (context2 != null) {
                float dimension2 = historyPaperFragment2.getResources().getDimension(R.dimen.home_tab_height);
                RecyclerView recyclerView2 = (RecyclerView) historyPaperFragment2.findCachedView(R.id.recyclerView);
                // Same as the selector 0 branch except for the action object passed to the window.
                historyPaperFragment2.showFloatWindow(context2, historyPaperFragment2.getBasketQuesIds().size(), (int) (recyclerView2.getRight() * 0.85d), (int) (((RecyclerView) historyPaperFragment2.findCachedView(R.id.recyclerView)).getBottom() * 0.85d), ((RecyclerView) historyPaperFragment2.findCachedView(R.id.recyclerView)).getLeft(), (int) dimension2, ((RecyclerView) historyPaperFragment2.findCachedView(R.id.recyclerView)).getRight(), i5, new HistoryPaperCartActionAlt(historyPaperFragment2));
                historyPaperFragment2.showFloatOnVisible = false;
            }
        }
    }
}
