package com.callalio.me.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.callalio.me.R;

import app.task.DeferredTask;
import app.ui.helper.ViewLayoutTask;
import support.UiActionRunnable;

/**
 * Holds the three class-guide pages, inflated up front; the screen adds one page at a time.
 */
public final class ClassGuideView extends FrameLayout {
    public static final int DEFAULT_TYPE = 0;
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
        LayoutInflater inflater = LayoutInflater.from(context);
        this.firstGuideView = inflater.inflate(R.layout.layout_class_guide_1, null, false);
        this.secondGuideView = inflater.inflate(R.layout.layout_class_guide_2, null, false);
        this.thirdGuideView = inflater.inflate(R.layout.layout_class_guide_3, null, false);
        this.completeView = this.thirdGuideView.findViewById(R.id.btn_retry);
        this.contentView = inflater.inflate(R.layout.layout_class_guide_consult, null, false);
        resizeImages();
    }

    public final void setOrientation(boolean portrait) {
        this.expanded = portrait;
        resizeImages();
    }

    public final void setWidth(boolean portrait) {
        this.keepImageRatio = portrait;
        resizeImages();
    }

    // View.post runs these once the views are laid out, when their widths are known.
    private void resizeImages() {
        View step1 = this.firstGuideView.findViewById(R.id.guide_step_1);
        step1.post(new UiActionRunnable(step1, this, 4));
        View step2 = this.secondGuideView.findViewById(R.id.guide_step_2);
        step2.post(new ViewLayoutTask(step2, this, getResources().getDimensionPixelSize(R.dimen.dp_98), 0));
        View step3 = this.thirdGuideView.findViewById(R.id.guide_step_3);
        step3.post(new UiActionRunnable(step3, this, 4));
        View arrow = this.thirdGuideView.findViewById(R.id.guide_arrow_or_price);
        arrow.post(new DeferredTask(arrow, this, 3));
    }
}
