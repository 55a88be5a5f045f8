package app.fragment.handlers;

import android.app.Activity;
import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.callalio.main.fragment.ZujuanFragment;

import java.lang.ref.Reference;

import app.homework.callbacks.MultiActionListener;

import checks.Checks;

import floatwindow.FloatWindow;

import activities.ActivityHolder;

/**
 * Builds and shows the draggable floating window over the coordinator layout. Does nothing if that
 * layout is absent.
 */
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
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) fragment.findCachedView(2131296707);
        if (coordinatorLayout != null) {
            FloatWindow.FloatWindowBuilder floatWindowBuilder;
            // An Activity context is used as is.
            if (context instanceof Activity) {
                floatWindowBuilder = new FloatWindow.FloatWindowBuilder(context);
            } else {
                // Fall back to the given context when no current activity is held
                Reference reference = ActivityHolder.activityRef;
                Context current = reference != null ? (Activity) reference.get() : null;
                floatWindowBuilder = new FloatWindow.FloatWindowBuilder(current == null ? context : current);
            }
            floatWindowBuilder.config.setDragEnable(true);
            floatWindowBuilder.config.setFloatAnimator(null);
            floatWindowBuilder.config.setFloatTag("ai_doctor");
            // Starts at 85% of the layout's right and bottom edges. Example: right 1000 and bottom
            // 2000 give (850, 1700).
            floatWindowBuilder.setPosition((int) (((CoordinatorLayout) fragment.findCachedView(2131296707)).getRight() * 0.85d), (int) (((CoordinatorLayout) fragment.findCachedView(2131296707)).getBottom() * 0.85d));
            // The listener gets the original context, not the held activity chosen for the
            // builder.
            floatWindowBuilder.setView(2131493358, new MultiActionListener(context, fragment, 2));
            // Bounds span the layout's left to right edge and run from yOffset down to its bottom.
            floatWindowBuilder.setBounds(((CoordinatorLayout) fragment.findCachedView(2131296707)).getLeft(), yOffset, ((CoordinatorLayout) fragment.findCachedView(2131296707)).getRight(), ((CoordinatorLayout) fragment.findCachedView(2131296707)).getBottom());
            // Registration happens before create and show on the same builder.
            FloatWindow.FloatWindowBuilder.register(floatWindowBuilder);
            floatWindowBuilder.create();
            floatWindowBuilder.show();
        }
    }
}
