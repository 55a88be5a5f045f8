/*
 * Restores filter controls when a popup window closes, for one of three owners chosen by kind: 0
 * is HomeworkFragment, 1 is GoodLessonActivity, and any other value is StudentAnalysisActivity.
 * The owner is held as Object and cast in each branch, so it must match its kind. Two branches
 * restyle the label the null-checks name tv_filter_subject as unselected. Kind 1 instead resets an
 * icon and the textbook version checks.
 */
package app.fragment.handlers;

import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.callalio.main.fragment.HomeworkFragment;
import com.callalio.paper.activity.GoodLessonActivity;
import com.callalio.paper.activity.StudentAnalysisActivity;
import com.callalio.paper.bean.TextbookVersionResponse;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectDismissListener implements PopupWindow.OnDismissListener {
    public final int kind;

    public final Object target;

    public SubjectDismissListener(Object target, int kind) {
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
                        2131298684);
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tv_filter_subject");
                // False marks the subject filter label unselected now that its popup is closed.
                owner.applyFilterStyle(appCompatTextView, false);
                return;
            }
            case 1: {
                GoodLessonActivity owner = (GoodLessonActivity) target;
                int i = GoodLessonActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                ((AppCompatImageView) owner.findCachedView(2131297172)).setImageResource(
                        2131231347);
                // Rechecks only the versions whose id equals the owner's versionId, so unconfirmed
                // popup picks are undone. For example, with versionId 5 the entry with id 5 stays
                // checked and every other entry is cleared.
                for (TextbookVersionResponse textbookVersionResponse
                        : owner.textbookVersions) {
                    textbookVersionResponse.setChecked(textbookVersionResponse.getId() == owner.versionId);
                }
                return;
            }
            default: {
                StudentAnalysisActivity owner = (StudentAnalysisActivity) target;
                StudentAnalysisActivity.Companion companion = StudentAnalysisActivity.companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                AppCompatTextView appCompatTextView = (AppCompatTextView) owner.getCachedView(
                        2131298684);
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tv_filter_subject");
                // Uses StudentAnalysisActivity's own cached-view lookup and style method. Their
                // names differ from HomeworkFragment's, but they receive the same false argument.
                owner.updateSelectedStyle(appCompatTextView, false);
                return;
            }
        }
    }
}
