/*
 * Handles a click on an answer-sheet item shown in a bottom dialog. It moves the activity's pager
 * to the item's question, updates progress and restyles the activity's tvPrecious view when the
 * new page is not the first. It then dismisses the dialog. The parent adapter supplies only the
 * Context used to resolve the drawable and colour.
 */
package app.homework.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.view.NoScrollViewPaper;
import com.callalio.homework.activity.OnlineTestAnswerParseActivity;
import com.callalio.homework.bean.AnswerSheetParseBean;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class AnswerParseClickListener implements View.OnClickListener {

    public final AnswerSheetParseBean item;
    public final OnlineTestAnswerParseActivity activity;
    public final AnswerParseSheetAdapter parent;
    public final BottomDialog dialog;
    public AnswerParseClickListener(final OnlineTestAnswerParseActivity activity, final AnswerSheetParseBean item, final AnswerParseSheetAdapter parent, final BottomDialog dialog) {
        this.activity = activity;
        this.item = item;
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(this.item, "$item");
        Intrinsics.checkNotNullParameter(this.parent, "this$1");
        final int size = this.activity.fragments.size();
        // Example: getQuesNumber() 3 with 5 fragments gives index 2, so the third page is
        // selected. Numbers 0 or 6 give -1 or 5, both outside the range, so the pager stays put.
        final int index = this.item.getQuesNumber() - 1;
        // Question numbers are 1-based; jump only when the page exists
        if (index >= 0 && index < size) {
            ((NoScrollViewPaper)this.activity.findViewCached(2131299129)).setCurrentItem(this.item.getQuesNumber() - 1);
            this.activity.updateProgress();
            // The current item is read back after the move. Page 0 keeps the existing styling, and
            // any later page gets the other background and text colour.
            if (((NoScrollViewPaper)this.activity.findViewCached(2131299129)).getCurrentItem() > 0) {
                final AppCompatTextView tvPrecious = (AppCompatTextView)this.activity.findViewCached(2131298811);
                tvPrecious.setBackground(ContextCompat.getDrawable(this.parent.getContext(), 2131230862));
                final AppCompatTextView tvPreciousView = (AppCompatTextView)this.activity.findViewCached(2131298811);
                tvPreciousView.setTextColor(ContextCompat.getColor(this.parent.getContext(), 2131099785));
            }
        }
        // Dismissal runs whether or not the pager moved. A null dialog is skipped.
        final BottomDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
