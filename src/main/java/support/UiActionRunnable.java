/*
 * Each instance carries a target, an argument and a kind, and run casts both objects to the types
 * its branch expects. Kind 0 hands a Typeface to a font callback, and kind 2 wires a click handler
 * inside a SubjectDialog. Kind 3 shows a guide over a ZujuanFragment's view inside the
 * MainActivity's GuideLayout. Any other kind sizes a view from its width by a ClassGuideView's
 * expanded flag, and kind 1 does nothing.
 */
package support;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.common.dialog.SubjectDialog;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.fragment.ZujuanFragment;
import com.callalio.main.view.GuideLayout;
import com.callalio.me.ui.ClassGuideView;

import androidx.core.content.res.ResourcesCompat;


import app.ui.clicks.ClickHandler;

import app.util8.DensityUtil;

import kotlin.jvm.internal.Intrinsics;

import app.playback.GuideCallback;

import app.option.IdLists;

/** Runs one of several posted UI actions; {@code kind} selects which one. */
public final class UiActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Parameters come as target, argument, kind; types that do not match the kind fail with
     * ClassCastException in run.
     */
    public UiActionRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) argument);
                return;
            case 1:
                // Kind 1 was Fragment strict mode's violation callback, which Fragment 1.3.6 does
                // not have; nothing posts it.
                return;
            case 2:
                final View view = (View) target;
                final SubjectDialog this$0 = (SubjectDialog) argument;
                int i = SubjectDialog.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(view, "$view");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The check searches view's own subtree for the id, but the listener goes on what
                // the dialog's cached lookup returns for that id; ClickHandler gets the dialog,
                // the view and kind 3.
                if ((TextView) view.findViewById(2131296687) != null) {
                    ((TextView) this$0.findViewCached(2131296687)).setOnClickListener(new ClickHandler(this$0, view, 3));
                }
                return;
            case 3:
                ZujuanFragment this_2 = (ZujuanFragment) target;
                View view2 = (View) argument;
                Intrinsics.checkNotNullParameter(this_2, "this$0");
                // Proceeding only while added, resumed and visible keeps requireActivity from
                // throwing and skips a guide the user could not see.
                if (this_2.isAdded() && this_2.isResumed() && this_2.isVisible()) {
                    MainActivity mainActivity = (MainActivity) this_2.requireActivity();
                    if (mainActivity != null) {
                        final String msg;
                        // Senior-grade stage ids pick one string pair and any other stage the
                        // other; the same test chooses the title below.
                        if (IdLists.gradeIdsSenior.contains(this_2.stageId)) {
                            msg = this_2.getResources().getString(2131820749);
                        } else {
                            msg = this_2.getResources().getString(2131820700);
                        }
                        Intrinsics.checkNotNullExpressionValue(msg, "if (PoliticsSubjectIds.c…common_english_guide_msg)");
                        final String title;
                        if (IdLists.gradeIdsSenior.contains(this_2.stageId)) {
                            title = this_2.getResources().getString(2131820750);
                        } else {
                            title = this_2.getResources().getString(2131820701);
                        }
                        Intrinsics.checkNotNullExpressionValue(title, "if (PoliticsSubjectIds.c…mmon_english_guide_title)");
                        if (view2 != null) {
                            // argument must be a ViewGroup here; its first child is the one hidden
                            // once the guide is shown.
                            final ViewGroup tv = ((ViewGroup) view2);
                            final View child = tv.getChildAt(0);
                            final int[] this_5 = {0, 0};
                            // Fills the array with the view's screen x and y in pixels.
                            tv.getLocationOnScreen(this_5);

                            final int left = this_5[0];
                            final int top = this_5[1];
                            final int right = left + tv.getWidth();
                            ((GuideLayout) mainActivity.findCachedView(2131296952)).setVisibility(View.VISIBLE);
                            final GuideLayout guideLayout = ((GuideLayout) mainActivity.findCachedView(2131296952));
                            // Zeroing the highlight and removing every child after index 0 clears
                            // an earlier guide; the layout needs at least one child for the
                            // removal count to be valid.
                            guideLayout.setHighlightBounds(0, 0, 0, 0);
                            guideLayout.removeViews(1, guideLayout.getChildCount() - 1);
                            View guideItem =
                                    LayoutInflater.from(mainActivity).inflate(2131493725, null, false);
                            RelativeLayout.LayoutParams guideParams =
                                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            guideParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            // Gap from the screen's right edge to the target's right edge, less a
                            // dimension: width 1080, right 900, offset 24 gives 156.
                            guideParams.rightMargin = DensityUtil.getScreenSize(mainActivity).x - right
                                    - mainActivity.getResources().getDimensionPixelOffset(2131166124);
                            guideParams.topMargin = top;
                            TextView tvTitle = guideItem.findViewById(2131298912);
                            tvTitle.setText(title);
                            ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
                            // Title width is the target's width plus a dimension, e.g. 300 plus 40
                            // gives 340 px.
                            layoutParams.width = tv.getWidth()
                                    + mainActivity.getResources()
                                    .getDimensionPixelOffset(2131166169);
                            tvTitle.setLayoutParams(layoutParams);
                            TextView tvMsg = guideItem.findViewById(2131298913);
                            tvMsg.setText(msg);
                            ((GuideLayout) mainActivity.findCachedView(2131296952))
                                    .addView(guideItem, guideParams);
                            // The hidden child is handed to the button callback together
                            // with the activity.
                            child.setVisibility(View.GONE);
                            ((GuideLayout) mainActivity.findCachedView(2131296952))
                                    .setOnBtnClickListener(new GuideCallback(child, mainActivity));
                        }
                    }
                }
                return;
            default:
                View view1 = (View) target;
                ClassGuideView this_1 = (ClassGuideView) argument;
                int i1 = ClassGuideView.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(this_1, "this$0");
                ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
                // Height is width times 726/1424 when expanded, else 450/1424, truncated: width
                // 1080 gives 550 or 341, and an unmeasured width 0 gives 0.
                if (this_1.expanded) {
                    layoutParams.height = view1.getWidth() * 726 / 1424;
                } else {
                    layoutParams.height = view1.getWidth() * 450 / 1424;
                }

                // Setting the params back triggers a new layout with the changed height.
                view1.setLayoutParams(layoutParams);
                return;
        }
    }
}
