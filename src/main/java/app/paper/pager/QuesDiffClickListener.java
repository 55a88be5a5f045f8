/*
 * Applies a chosen difficulty option to one question when that option is clicked in a bottom
 * dialog. The listener captures the option list, the clicked option, the dialog, a question-type
 * position, the owning activity and a question index. onClick marks the clicked option as the only
 * selected one and closes the dialog. It then writes a new QuesDiff, built from the option's id
 * and name, into the addressed question and refreshes that question type's row in the activity's
 * adapter.
 */
package app.paper.pager;

import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.QuesDiff;
import com.callalio.common.bean.QuesListItem;
import com.callalio.common.bean.QuestionType;
import com.callalio.paper.activity.paperinfozujuan.EditeDiffAndQuesCountActivity;
import com.callalio.paper.bean.BasePagerConfigItem;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class QuesDiffClickListener implements View.OnClickListener {
    public final BottomDialog bottomDialog;
    public final List<BasePagerConfigItem> currentQuesDiffList;
    public final BasePagerConfigItem item;
    /**
     * Index into the activity's questionTypes list, and also the adapter row notified after the
     * update.
     */
    public final int position;
    /**
     * Index of the question inside the question list of that question type.
     */
    public final int quesIndex;
    public final EditeDiffAndQuesCountActivity activity;

    public QuesDiffClickListener(List<BasePagerConfigItem> list, BasePagerConfigItem basePagerConfigItem, BottomDialog bottomDialog, int position, EditeDiffAndQuesCountActivity activity, int quesIndex) {
        this.currentQuesDiffList = list;
        this.item = basePagerConfigItem;
        this.bottomDialog = bottomDialog;
        this.position = position;
        this.activity = activity;
        this.quesIndex = quesIndex;
    }

    @Override
    public final void onClick(View view) {
        List<BasePagerConfigItem> list = this.currentQuesDiffList;
        BasePagerConfigItem basePagerConfigItem = this.item;
        BottomDialog bottomDialog = this.bottomDialog;
        int position = this.position;
        EditeDiffAndQuesCountActivity activity = this.activity;
        int quesIndex = this.quesIndex;
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter((Object) list, "$currentQuesDiffList");
        Intrinsics.checkNotNullParameter((Object) basePagerConfigItem, "$item");
        Intrinsics.checkNotNullParameter((Object) activity, "this$0");
        // Clears every option first. An option from this list was just set to false, so the flip
        // below always leaves it selected rather than toggling it off.
        for (BasePagerConfigItem basePagerConfigItem2 : list) {
            basePagerConfigItem2.setSelected(false);
        }
        basePagerConfigItem.setSelected(!basePagerConfigItem.getSelected());
        // The dialog may be null. Selection and the question update still proceed without it.
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
        boolean inRange = false;
        // Every index is bounds-checked, and an out-of-range value ends the click without writing
        // anything. For example, with two question types, position 2 fails here.
        if (position >= 0 && position < activity.questionTypes.size()) {
            inRange = true;
        }
        if (inRange) {
            QuestionType questionType = activity.questionTypes.get(position);
            Collection collection = questionType.getQuesList();
            boolean isEmpty = collection == null || collection.isEmpty();
            if (!isEmpty) {
                boolean indexInRange = false;
                if (quesIndex >= 0) {
                    List<QuesListItem> quesList = questionType.getQuesList();
                    Integer quesCount = quesList != null ? Integer.valueOf(quesList.size()) : null;
                    // Non-null at this point, because the same list was just found non-empty.
                    Intrinsics.checkNotNull(quesCount);
                    if (quesIndex < quesCount.intValue()) {
                        indexInRange = true;
                    }
                }
                if (indexInRange) {
                    QuesDiff quesDiff = new QuesDiff(Integer.valueOf(basePagerConfigItem.getId()), basePagerConfigItem.getName());
                    List<QuesListItem> quesList2 = questionType.getQuesList();
                    QuesListItem quesListItem = quesList2 != null ? quesList2.get(quesIndex) : null;
                    if (quesListItem != null) {
                        quesListItem.setQuesDif(quesDiff);
                    }
                    // Notifies only the row for this question type, not the whole list.
                    activity.getQuesTypeAdapter().notifyItemChanged(position);
                }
            }
        }
    }
}
