/*
 * Overlays a guide card next to a given LinearLayout when run. It reads the layout's screen
 * position and shows the guide layout, clearing any cards added earlier. It then inflates a card
 * filled with the identity, grade and area strings, using fixed placeholder labels for empty ones,
 * and lines it up with the layout's right edge and top. Finally it hides the layout and sets a
 * button listener built from that layout and the activity. Width and position are read at run
 * time, so they reflect whatever layout pass has happened by then.
 */
package app.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.view.GuideLayout;

import app.util8.DisplayUtils;

import app.homework.callbacks.MultiActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class GuideOverlayTask implements Runnable {
    public final MainActivity activity;
    public final LinearLayout layout;
    public final String identity;
    public final String grade;
    public final String area;

    public GuideOverlayTask(MainActivity mainActivity, LinearLayout linearLayout, String identity, String grade, String area) {
        this.activity = mainActivity;
        this.layout = linearLayout;
        this.identity = identity;
        this.grade = grade;
        this.area = area;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        LinearLayout linearLayout = this.layout;
        String identity = this.identity;
        String grade = this.grade;
        String area = this.area;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        // A null in any of the three strings throws here before any view is touched, while a null
        // layout only skips the whole body.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(identity, "$identity");
        Intrinsics.checkNotNullParameter(grade, "$grade");
        Intrinsics.checkNotNullParameter(area, "$area");
        if (linearLayout != null) {
            activity.highlightView(linearLayout);
            // Position of the highlighted view on screen
            int[] location = new int[2];
            // Zeroing is explicit, though getLocationOnScreen fills both entries.
            for (int index = 0; index < 2; index++) {
                location[index] = 0;
            }
            linearLayout.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            // Right edge in screen pixels, e.g. left 100 plus width 300 gives 400.
            int right = linearLayout.getWidth() + left;
            activity.highlightView(linearLayout);
            ((GuideLayout) activity.findCachedView(R.id.guide_layout)).setVisibility(View.VISIBLE);
            GuideLayout guideLayout = (GuideLayout) activity.findCachedView(R.id.guide_layout);
            guideLayout.setHighlightBounds(0, 0, 0, 0);
            // Keeps only the first child and drops cards left by earlier runs; with one child the
            // count is 0 and nothing is removed.
            guideLayout.removeViews(1, guideLayout.getChildCount() - 1);
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_next_step_config, null, false);
            TextView identityView = (TextView) contentView.findViewById(R.id.tv_user_identify);
            boolean isAreaEmpty = true;
            // Each empty string falls back to a fixed label; the area text gets a trailing " >" in
            // both cases.
            if (identity.length() == 0) {
                identityView.setText("身份");
            } else {
                identityView.setText(identity);
            }
            TextView gradeView = (TextView) contentView.findViewById(R.id.tv_user_grade);
            if (grade.length() == 0) {
                gradeView.setText("年级");
            } else {
                gradeView.setText(grade);
            }
            TextView areaView = (TextView) contentView.findViewById(R.id.tv_user_location);
            if (area.length() != 0) {
                isAreaEmpty = false;
            }
            if (isAreaEmpty) {
                areaView.setText("地区 >");
            } else {
                areaView.setText(area + " >");
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // With the card anchored to the parent's right, this margin is the screen width minus
            // the layout's right edge minus dp_30, e.g. 1080 - 400 - 90 = 590.
            layoutParams.rightMargin = (DisplayUtils.getScreenSize(activity).x - right) - activity.getResources().getDimensionPixelOffset(R.dimen.dp_30);
            // The layout's screen y is used directly as the card's top margin.
            layoutParams.topMargin = top;
            ((GuideLayout) activity.findCachedView(R.id.guide_layout)).addView(contentView, layoutParams);
            linearLayout.setVisibility(View.GONE);
            ((GuideLayout) activity.findCachedView(R.id.guide_layout)).setOnBtnClickListener(new MultiActionListener(linearLayout, activity, 1));
        }
    }
}
