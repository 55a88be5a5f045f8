/*
 * Restores filter UI when a popup window closes, picking one of four owners by the kind code given
 * at construction: 0 is HomeworkFragment, 1 is ChapterSelectQuesActivity, 2 is
 * StudentAnalysisActivity, and any other value is HistoryQuesFragment. The target is stored as
 * Object and cast inside each branch, so a target whose type does not match its kind fails with
 * ClassCastException on dismiss, not at construction. Three branches find a view through the
 * owner's cached-view lookup and restyle it. Kind 1 instead resets the check marks on a list of
 * textbook entries.
 */
package app.fragment.handlers;

import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.callalio.main.fragment.HomeworkFragment;
import com.callalio.paper.activity.ChapterSelectQuesActivity;
import com.callalio.paper.activity.StudentAnalysisActivity;
import com.callalio.paper.bean.TextbookVersionResponse;
import com.callalio.paper.fragment.HistoryQuesFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DateDismissListener implements PopupWindow.OnDismissListener {
    /**
     * Chooses the branch in onDismiss; values other than 0, 1 and 2 all fall to the
     * HistoryQuesFragment branch.
     */
    public final int kind;

    public final Object target;

    public DateDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        switch (kind) {
            case 0: {
                HomeworkFragment owner = (HomeworkFragment) target;
                HomeworkFragment.Companion companion = HomeworkFragment.companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                AppCompatTextView appCompatTextView = (AppCompatTextView) owner.findCachedView(
                        2131298681);
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tv_filter_date");
                // Passing false restyles the label that the null-check names tv_filter_date as
                // unselected, since the popup it opened is gone.
                owner.applyFilterStyle(appCompatTextView, false);
                return;
            }
            case 1: {
                ChapterSelectQuesActivity owner = (ChapterSelectQuesActivity) target;
                int i = ChapterSelectQuesActivity.defaultValue;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                for (TextbookVersionResponse textbookVersionResponse
                        : owner.chapterCheckedItems) {
                    // Re-marks as checked only the entry whose id, as a string, equals the owner's
                    // current textbook version id, so picks toggled in the popup but not confirmed
                    // are dropped. For example, id 12 stays checked only if the current id is
                    // "12". A null current id leaves every entry unchecked.
                    textbookVersionResponse.setChecked(String.valueOf(textbookVersionResponse.getId()).equals(owner.getTextBookVersionId()));
                }
                return;
            }
            case 2: {
                StudentAnalysisActivity owner = (StudentAnalysisActivity) target;
                StudentAnalysisActivity.Companion companion = StudentAnalysisActivity.companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                AppCompatTextView appCompatTextView = (AppCompatTextView) owner.getCachedView(
                        2131298679);
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tv_filter_class");
                owner.updateSelectedStyle(appCompatTextView, false);
                return;
            }
            default: {
                HistoryQuesFragment owner = (HistoryQuesFragment) target;
                HistoryQuesFragment.Companion companion = HistoryQuesFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                ((TextView) owner.findCachedView(2131298682)).setTextColor(owner.requireActivity().getColor(2131099818));
                ((ImageView) owner.findCachedView(2131297094)).setImageResource(
                        2131231347);
                return;
            }
        }
    }
}
