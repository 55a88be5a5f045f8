/*
 * Shows a draggable floating view over the fragment's coordinator layout when run, and places and
 * bounds it from that layout's current edges. It does nothing when the fragment yields no view for
 * that id. The host for the float is the given context if it is an activity, otherwise the
 * activity held by ActivityHolder. View binding is handed to a MultiActionListener built for this
 * fragment.
 */
package app.fragment.handlers;

import android.app.Activity;
import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.callalio.main.fragment.ZujuanFragment;

import java.lang.ref.Reference;

import app.homework.callbacks.MultiActionListener;

import checks.Checks;

import com.lzf.easyfloat.EasyFloat;

import activities.ActivityHolder;

public final class AiDoctorFloatRunnable implements Runnable {
    public final ZujuanFragment fragment;
    public final Context context;
    public final int yOffset;

    public AiDoctorFloatRunnable(ZujuanFragment fragment, Context context, int yOffset) {
        this.fragment = fragment;
        this.context = context;
        this.yOffset = yOffset;
    }

    @Override
    public final void run() {
        ZujuanFragment.Companion companion = ZujuanFragment.COMPANION;
        Checks.checkNotNullParameter(fragment, "this$0");
        Checks.checkNotNullParameter(context, "$context");
        // This lookup guards the whole step: if it returns null, no float is created.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) fragment.findCachedView(2131296707);
        if (coordinatorLayout != null) {
            Context host;
            if (context instanceof Activity) {
                host = context;
            } else {
                // Fall back to the given context when no current activity is held
                Reference reference = ActivityHolder.activityRef;
                // The reference may be unset or already cleared; either way current is null and
                // host becomes context.
                Context current = reference != null ? (Activity) reference.get() : null;
                host = current == null ? context : current;
            }
            // Edges are read when run executes. Before the layout has been laid out they are all
            // 0, which puts the float at (0, 0) and collapses the border to the yOffset line.
            CoordinatorLayout layout = (CoordinatorLayout) fragment.findCachedView(2131296707);
            // bindView receives the inflated float layout; the listener gets the original context
            // rather than host, plus the value 2.
            MultiActionListener binder = new MultiActionListener(context, fragment, 2);
            // Starts at 85% of the layout's right and bottom edges. Example: right 1000 and bottom
            // 2000 give (850, 1700). Bounds span the layout's left to right edge and run from
            // yOffset down to its bottom.
            EasyFloat.with(host)
                    .setDragEnable(true)
                    .setTag("ai_doctor")
                    .setLocation((int) (layout.getRight() * 0.85d), (int) (layout.getBottom() * 0.85d))
                    .setLayout(2131493358, binder::bindView)
                    .setBorder(layout.getLeft(), yOffset, layout.getRight(), layout.getBottom())
                    .show();
        }
    }
}
