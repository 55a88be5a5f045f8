/*
 * Resets filter controls when a popup window closes, for one of two fragments chosen by kind: 0 is
 * HomeworkFragment and any other value is SetChapterFragment. The fragment is held as BaseFragment
 * and downcast in each branch, so it must match its kind or the cast throws when the popup closes.
 */
package app.fragment.handlers;

import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.callalio.common.base.BaseFragment;
import com.callalio.main.fragment.HomeworkFragment;
import com.callalio.paper.bean.TextbookVersionResponse;
import com.callalio.paper.fragment.SetChapterFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FilterDismissListener implements PopupWindow.OnDismissListener {
    public final int kind;

    public final BaseFragment fragment;

    public FilterDismissListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        switch (kind) {
            case 0: {
                HomeworkFragment owner = (HomeworkFragment) fragment;
                HomeworkFragment.Companion companion = HomeworkFragment.companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                AppCompatTextView appCompatTextView = (AppCompatTextView) owner.findCachedView(
                        2131298679);
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tv_filter_class");
                // False puts the label the null-check names tv_filter_class back in its unselected
                // style.
                owner.applyFilterStyle(appCompatTextView, false);
                return;
            }
            default: {
                SetChapterFragment owner = (SetChapterFragment) fragment;
                SetChapterFragment.Companion companion = SetChapterFragment.companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                ((ImageView) owner.getViewById(2131297172)).setImageResource(
                        2131231347);
                // Leaves checked only the entries whose id is 0 and discards the selections made
                // in the popup. If several entries have id 0, all of them stay checked.
                for (TextbookVersionResponse textbookVersionResponse
                        : owner.textbookVersions) {
                    textbookVersionResponse.setChecked(textbookVersionResponse.getId() == 0);
                }
                return;
            }
        }
    }
}
