/*
 * Keeps the activity's pendingNames collection in step with the answer-sheet checkboxes. Checking
 * a box adds the item's scan record id, and unchecking it removes that id.
 */
package app.homework.listeners;

import android.widget.CompoundButton;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.homework.activity.HomeworkSelectAnswerSheetActivity;
import com.callalio.homework.bean.ImageListBean;

public final class AnswerSheetCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeworkSelectAnswerSheetActivity activity;
    public final ImageListBean bean;

    public AnswerSheetCheckListener(HomeworkSelectAnswerSheetActivity activity, ImageListBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        HomeworkSelectAnswerSheetActivity sheetActivity = this.activity;
        ImageListBean item = this.bean;
        // The change is reported as a click before the collection is updated, for both checking
        // and unchecking.
        DataAutoTrackHelper.trackViewOnClick(button);
        if (checked) {
            sheetActivity.pendingNames.add(item.getScanRecordId());
        } else {
            sheetActivity.pendingNames.remove(item.getScanRecordId());
        }

    }
}
