package com.callalio.me.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.callalio.me.R;

import checks.Checks;

import app.task.DeferredTask;
import app.ui.helper.ViewLayoutTask;
import support.UiActionRunnable;

/**
 * Holds the three class-guide pages, inflated up front; the screen adds one page at a time.
 */
public final class ClassGuideView extends FrameLayout {
    public static final int DEFAULT_TYPE = 0;
    // read by the guide's tap (FragmentClickListener) and its arrow sizing (DeferredTask)
    public static final int GUIDE_FLAG = 0;
    public static final int CLASS_INIT = 0;
    // read by the guide image's sizing task (ViewLayoutTask)
    public static final int DEFAULT_FLAG = 0;
    public View firstGuideView;
    public View secondGuideView;
    public View thirdGuideView;
    public View completeView;
    // portrait: taller guide images (UiActionRunnable) and images that keep their ratio (ViewLayoutTask)
    public boolean expanded = true;
    public boolean keepImageRatio = true;
    // The consult guide page, laid out again and shown by the guide's tap (OnClickDispatcher), which sets pendingCallback.
    public View contentView;
    public int pendingCallback;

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
        this.completeView = this.thirdGuideView.findViewById(R.id.btn_retry);
        this.contentView = LayoutInflater.from(context).inflate(R.layout.layout_class_guide_consult, null, false);
        resizeImages();
    }

    /** The first page and the last page's button, as the class list screen names them. */
    public final View getFirstStepView() {
        return firstGuideView;
    }

    public final View getLastStepView() {
        return completeView;
    }

    public final void setOrientation(boolean portrait) {
        this.expanded = portrait;
        resizeImages();
    }

    public final void setWidth(boolean portrait) {
        this.keepImageRatio = portrait;
        resizeImages();
    }

    private void resizeImages() {
        View view = this.firstGuideView;
        View findViewById = view.findViewById(2131296779);
        // View.post queues the runnable until the view is attached to a window, so these steps
        // never run during construction.
        findViewById.post(new UiActionRunnable(findViewById, this, 4));
        View view2 = this.secondGuideView;
        View findViewById2 = view2.findViewById(2131296780);
        findViewById2.post(new ViewLayoutTask(findViewById2, this, getResources().getDimensionPixelSize(R.dimen.dp_98), 0));
        View view3 = this.thirdGuideView;
        View findViewById3 = view3.findViewById(2131296782);
        findViewById3.post(new UiActionRunnable(findViewById3, this, 4));
        View view4 = this.thirdGuideView;
        View findViewById5 = view4.findViewById(2131296781);
        findViewById5.post(new DeferredTask(findViewById5, this, 3));
    }
}
