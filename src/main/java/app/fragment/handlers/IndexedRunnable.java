/*
 * Pairs a target object with an int so that one action can run later through Runnable. The action
 * either scrolls a home list to a position or loads a page of papers.
 */
package app.fragment.handlers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calrario.CalraRioViewModel;

import com.callalio.main.fragment.HomeChildFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that dispatches on kind. Kind 0 expects a HomeChildFragment as target and scrolls its
 * list. Any other kind expects an CalraRioViewModel. A target of the wrong type fails the
 * cast with ClassCastException.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;

    public final Object target;

    /**
     * Read as a list position in kind 0 and as a page number in all other kinds.
     */
    public final int position;

    public IndexedRunnable(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                HomeChildFragment owner = (HomeChildFragment) target;
                int position = this.position;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) owner.findCachedView(
                        2131297707)).getLayoutManager();
                // The layout manager may be missing or of another type. In either case the scroll
                // is skipped silently instead of throwing.
                LinearLayoutManager linearLayoutManager = null;
                if (layoutManager instanceof LinearLayoutManager) {
                    linearLayoutManager = (LinearLayoutManager) layoutManager;
                }
                if (linearLayoutManager != null) {
                    // Offset 0 aligns the item's top with the list's top edge, unlike
                    // scrollToPosition, which only scrolls far enough to make the item visible.
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
                return;
            }
            default: {
                CalraRioViewModel viewModel = (CalraRioViewModel) target;
                int page = this.position;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // Passes the stored number through unchanged as the page to load.
                viewModel.loadMorePaperList(page);
                return;
            }
        }
    }
}
