package com.callalio.me.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import ge.GuideStepRunnable;

import r3.GuideArrowRunnable;

import ug.Checks;

import app.callbacks.DispatchRunnable;

/**
 * Holds three guide pages that are inflated up front; none of them is added as a child here.
 */
public final class ClassGuideView extends FrameLayout {
    public View firstGuideView;
    public View secondGuideView;
    public View thirdGuideView;

    public ClassGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Checks.requireNonNullParam(context, "context");
        // Each page is inflated with no parent and not attached, so the root's layout params take
        // effect only when it is added to a parent.
        View inflate = LayoutInflater.from(context).inflate(2131493418, null, false);
        Checks.requireNonNullValue(inflate, "from(context).inflate(R.…ass_guide_1, null, false)");
        this.firstGuideView = inflate;
        View inflate2 = LayoutInflater.from(context).inflate(2131493419, null, false);
        Checks.requireNonNullValue(inflate2, "from(context).inflate(R.…ass_guide_2, null, false)");
        this.secondGuideView = inflate2;
        View inflate3 = LayoutInflater.from(context).inflate(2131493420, null, false);
        Checks.requireNonNullValue(inflate3, "from(context).inflate(R.…ass_guide_3, null, false)");
        this.thirdGuideView = inflate3;
        View view = this.firstGuideView;
        View findViewById = view.findViewById(2131296779);
        // View.post queues the runnable until the view is attached to a window, so these steps
        // never run during construction.
        findViewById.post(new GuideStepRunnable(findViewById, 0));
        View view2 = this.secondGuideView;
        View findViewById2 = view2.findViewById(2131296780);
        // The second page uses step index 1, where the first uses 0.
        findViewById2.post(new GuideStepRunnable(findViewById2, 1));
        View view3 = this.thirdGuideView;
        View findViewById3 = view3.findViewById(2131296782);
        // This runnable on the third page also receives the second page's view, so the third
        // page's step depends on that view.
        findViewById3.post(new DispatchRunnable(findViewById3, findViewById2));
        View view4 = this.thirdGuideView;
        View findViewById4 = view4.findViewById(2131296542);
        View findViewById5 = view4.findViewById(2131296781);
        // The arrow runnable is given views from both the second and third pages.
        findViewById4.post(new GuideArrowRunnable(findViewById5, findViewById2, findViewById4));
    }
}
