/*
 * Three int actions share this runnable: calling OooO0Oo on an OooOo_2.OooO_2, setting a View's
 * layout height, or calling loadMorePaperList on a CalraRioViewModel. Any kind other than 0 or 1
 * takes the last branch.
 */
package support;

import android.view.View;
import android.view.ViewGroup;

import com.callalio.me.ui.ClassGuideView;

import support.OooOo_2;

import app.calrario.CalraRioViewModel;

import kotlin.jvm.internal.Intrinsics;

/** Runs one of several posted actions that take an int; {@code kind} selects which one. */
public final class IntActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * Parameters come as target, value, kind; a target that does not match the chosen branch makes
     * run throw ClassCastException.
     */
    public IntActionRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((OooOo_2.OooO_2) target).OooO0Oo(value);
                return;
            case 1:
                View view1 = (View) target;
                int height = value;
                int i = ClassGuideView.DEFAULT_TYPE;
                ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
                layoutParams.height = height;
                // Writing the params back makes the view request a new layout; changing the height
                // field alone does not.
                view1.setLayoutParams(layoutParams);
                return;
            default:
                CalraRioViewModel this_1 = (CalraRioViewModel) target;
                int isNewQes = value;
                Intrinsics.checkNotNullParameter(this_1, "this$0");
                this_1.loadMorePaperList(isNewQes);
                return;
        }
    }
}
