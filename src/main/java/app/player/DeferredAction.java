/*
 * Packs a target object, an int value and a type code into a Runnable so that one class can carry
 * three different deferred UI updates, picked by type when run() executes. The target must match
 * the type: a JZMediaSystem for 0, a View for 1, a PaperDetailFragment for any other code. A
 * mismatch makes the cast in run() throw ClassCastException.
 */
package app.player;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaSystem;

import com.callalio.paper.fragment.PaperDetailFragment;

import app.listeners.PaperDetailCartAction;

public final class DeferredAction implements Runnable {
    public final Object target;
    public final int value;
    public final int type;

    public DeferredAction(Object target, int value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: ((JZMediaSystem) this.target).jzvd.setBufferProgress(this.value); return;
            case 1: {
                // 按 1424:500 的比例根据宽度设置高度
                View view = (View) this.target;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Integer math multiplies before it divides, so a width of 1080 gives 540000 /
                // 1424 = 379. Dividing first would truncate 500 / 1424 to 0.
                layoutParams.height = this.value * 500 / 1424;
                view.setLayoutParams(layoutParams);
                return;
            }
            // Every type code other than 0 and 1 lands here.
            default: {
                PaperDetailFragment fragment = (PaperDetailFragment) this.target;
                Context context = fragment.getContext();
                // Fragment.getContext() returns null when the fragment is detached, and the tip is
                // then skipped.
                if (context != null) {
                    // Passes the item count, a point at 85% of the list's right and bottom edges,
                    // and the list's bounds with the top edge moved down by value.
                    fragment.showCartTip(context, fragment.items.size(),
                            (int) (((RecyclerView) fragment.findCachedViewById(2131297821)).getRight() * 0.85),
                            (int) (((RecyclerView) fragment.findCachedViewById(2131297821)).getBottom() * 0.85),
                            ((RecyclerView) fragment.findCachedViewById(2131297821)).getLeft(),
                            this.value + ((RecyclerView) fragment.findCachedViewById(2131297821)).getTop(),
                            ((RecyclerView) fragment.findCachedViewById(2131297821)).getRight(),
                            ((RecyclerView) fragment.findCachedViewById(2131297821)).getBottom(),
                            new PaperDetailCartAction(fragment));
                }
                return;
            }
        }
    }
}
