/*
 * Runs on each global layout pass and detects the soft keyboard from how much of the root view
 * lies below the visible window frame. While the keyboard is up and an EditText has focus, it
 * scrolls the fragment's RecyclerView just enough to lift the field's bottom above the visible
 * area. When the keyboard is judged hidden, it scrolls the list back by its current scrollY.
 */
package app.fragment.handlers;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.callalio.main.fragment.ZujuanCenterFragment;

import checks.Checks;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ZujuanCenterFragment fragment;

    public KeyboardLayoutListener(ZujuanCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        ZujuanCenterFragment.Companion companion = ZujuanCenterFragment.COMPANION;
        Checks.checkNotNullParameter(fragment, "this$0");
        Rect rect = new Rect();
        View view = fragment.getView();
        if (view != null) {
            // With no view the rect stays empty, so its bottom is 0.
            view.getWindowVisibleDisplayFrame(rect);
        }
        View rootView = fragment.getView();
        // Height is 0 when there is no view, so keypadHeight is at most 0 and the keyboard branch
        // is skipped.
        int height = (rootView == null || (rootView = rootView.getRootView()) == null) ? 0 : rootView.getHeight();
        int keypadHeight = height - rect.bottom;
        // Treat the keyboard as shown when it covers more than 15% of the root view
        if (keypadHeight > height * 0.15d) {
            Activity activity = fragment.getActivity();
            View currentFocus = activity != null ? activity.getCurrentFocus() : null;
            if (currentFocus instanceof EditText) {
                int[] location = new int[2];
                View focusedView = (EditText) currentFocus;
                focusedView.getLocationOnScreen(location);
                int top = location[1];
                // Root 2000 and visible bottom 1400 mean a keyboard; a field at top 1300 with
                // height 150 overlaps by 50, so the list scrolls 50 on this pass.
                int overlap = (top + focusedView.getHeight()) - rect.bottom;
                if (overlap > 0) {
                    ((RecyclerView) fragment.findViewCached(2131297787)).scrollBy(0, overlap);
                    return;
                }
                return;
            }
            return;
        }
        ((RecyclerView) fragment.findViewCached(2131297787)).scrollBy(0, -((RecyclerView) fragment.findViewCached(2131297787)).getScrollY());
    }
}
