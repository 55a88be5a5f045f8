/*
 * One click listener with two modes, fixed by which constructor is used. The three Object fields
 * are cast according to type. Mode 0 keeps at most one answer-sheet row checked in
 * HomeworkSelectAnswerSheetToMatchAdapter. It stores the choice in the activity's selectedIndex
 * and selectedTitle, where -1 means no selection. Mode 1 sets the DownloadConfirmBinder's payType
 * and swaps the backgrounds of two payment icons.
 */
package app.homework.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.homework.activity.HomeworkSelectAnswerSheetToMatchActivity;
import com.callalio.homework.activity.HomeworkSelectAnswerSheetToMatchAdapter;
import com.callalio.homework.bean.ImageListBean;

import app.dialog2.DownloadConfirmDialog;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class MatchClickListener implements View.OnClickListener {

    // 0: answer sheet selection, 1: Alipay payment option
    public final int type;
    /**
     * Mode 0 holds the activity here and mode 1 the binder.
     */
    public final Object target;
    /**
     * Mode 0 holds the adapter here, and mode 1 the ImageView passed as ivPaperPayReport.
     */
    public final Object second;
    /**
     * Mode 0 holds the clicked ImageListBean here, and mode 1 the ImageView passed as
     * ivPaperPayWx.
     */
    public final Object third;
    public final View view;
    /**
     * Type 0 holds target = activity, second = adapter and third = the clicked item. view is the
     * row that contains the checkBox checkbox.
     */
    public MatchClickListener(final HomeworkSelectAnswerSheetToMatchActivity activity, final HomeworkSelectAnswerSheetToMatchAdapter adapter, final ImageListBean item, final View view) {
        this.type = 0;
        this.target = activity;
        this.second = adapter;
        this.third = item;
        this.view = view;
    }
    /**
     * view is used only for its Context when the two icon backgrounds are changed.
     */
    public MatchClickListener(final DownloadConfirmDialog.DownloadConfirmBinder binder, final View view, final ImageView ivPaperPayReport, final ImageView ivPaperPayWx) {
        this.type = 1;
        this.target = binder;
        this.view = view;
        this.second = ivPaperPayReport;
        this.third = ivPaperPayWx;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter((HomeworkSelectAnswerSheetToMatchActivity)this.target, "this$0");
                Intrinsics.checkNotNullParameter((HomeworkSelectAnswerSheetToMatchAdapter)this.second, "this$1");
                Intrinsics.checkNotNullParameter((ImageListBean)this.third, "$item");
                Intrinsics.checkNotNullParameter(this.view, "$this_with");
                // The previously selected item is unchecked and its row redrawn before the clicked
                // row's state is applied, so two rows are never left checked.
                if (((HomeworkSelectAnswerSheetToMatchActivity)this.target).selectedIndex != -1) {
                    ((ImageListBean)((HomeworkSelectAnswerSheetToMatchAdapter)this.second).getData().get(((HomeworkSelectAnswerSheetToMatchActivity)this.target).selectedIndex)).setChecked(false);
                    ((HomeworkSelectAnswerSheetToMatchAdapter)this.second).notifyItemChanged(((HomeworkSelectAnswerSheetToMatchActivity)this.target).selectedIndex);
                }
                ((ImageListBean)((HomeworkSelectAnswerSheetToMatchAdapter)this.second).getData().get(((HomeworkSelectAnswerSheetToMatchAdapter)this.second).getItemPosition((ImageListBean)this.third)))
                        .setChecked(((AppCompatCheckBox)this.view.findViewById(com.callalio.homework.R.id.checkBox)).isChecked());
                // Example: selectedIndex is 2 and the row at position 5 ends up checked. Item 2 is
                // unchecked, item 5 is checked, selectedIndex becomes 5 and selectedTitle takes
                // item 5's scan record id. If the clicked row ends up unchecked, both fields reset
                // to -1 and "".
                if (((AppCompatCheckBox)this.view.findViewById(com.callalio.homework.R.id.checkBox)).isChecked()) {
                    ((HomeworkSelectAnswerSheetToMatchActivity)this.target).selectedIndex = ((HomeworkSelectAnswerSheetToMatchAdapter)this.second).getItemPosition((ImageListBean)this.third);
                    ((HomeworkSelectAnswerSheetToMatchActivity)this.target).selectedTitle = ((ImageListBean)this.third).getScanRecordId();
                    break;
                }
                ((HomeworkSelectAnswerSheetToMatchActivity)this.target).selectedIndex = -1;
                ((HomeworkSelectAnswerSheetToMatchActivity)this.target).selectedTitle = "";
                break;
            }
            default: {
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter((DownloadConfirmDialog.DownloadConfirmBinder)this.target, "this$0");
                Intrinsics.checkNotNullParameter(this.view, "$view");
                ((DownloadConfirmDialog.DownloadConfirmBinder)this.target).payType = "ALIPAY";
                // payType is already set at this point, so a view without a Context leaves only
                // the icon backgrounds unchanged.
                final Context context = this.view.getContext();
                if (context != null) {
                    ((ImageView)this.second).setBackground(ContextCompat.getDrawable(context, 2131231810));
                    ((ImageView)this.third).setBackground(ContextCompat.getDrawable(context, 2131231936));
                }
                break;
            }
        }
    }
}
