/*
 * Handles taps on list items in one of two ways, chosen by kind. Kind 0 drives the study-level
 * list of a CommonCardSubjectDialog: the tapped level becomes the only selected one, the dialog's
 * subject list is swapped for that level's subjects, and the chosen subject and level name are
 * copied into the dialog before both adapters and the tip views refresh. Any other kind hands the
 * tapped element of a list to a callback and dismisses a BottomDialog.
 */
package app.ui.click;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.callalio.common.bean.StageBean;
import com.callalio.common.bean.kt.SubjectBean;
import com.callalio.common.dialog.CommonCardSubjectDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import listener.ItemSelectListener;

public final class ItemClickHandler3 implements ItemSelectListener {
    public final int kind;
    /**
     * The three captured objects change meaning with kind. For 0 they are the dialog, its tip
     * TextView and its right Button; for any other kind they are the callback, the item list and
     * the BottomDialog.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ItemClickHandler3(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter itemAdapter, View view, int position) {
        switch (this.kind) {
            case 0:
                CommonCardSubjectDialog commonCardSubjectDialog = (CommonCardSubjectDialog) this.first;
                TextView textView = (TextView) this.second;
                Button button = (Button) this.third;
                int i = CommonCardSubjectDialog.NO_FLAGS;
                Intrinsics.checkNotNullParameter(commonCardSubjectDialog, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                ArrayList<StageBean> arrayList = commonCardSubjectDialog.studyLevels;
                // studyLevels must be non-null, or checkNotNull throws before any selection
                // changes, and position must be a valid index into it.
                Intrinsics.checkNotNull(arrayList);
                // Every level is cleared before the tapped one is set, which keeps a single
                // selection. For example, with B selected among A, B and C, tapping position 2
                // leaves only C selected.
                Iterator<StageBean> it = arrayList.iterator();
                while (it.hasNext()) {
                    StageBean next = it.next();
                    Intrinsics.checkNotNull(next);
                    next.setSelected(false);
                }
                ArrayList<StageBean> arrayList2 = commonCardSubjectDialog.studyLevels;
                Intrinsics.checkNotNull(arrayList2);
                StageBean stageBean = arrayList2.get(position);
                Intrinsics.checkNotNull(stageBean);
                stageBean.setSelected(true);
                itemAdapter.notifyDataSetChanged();
                ArrayList<SubjectBean> arrayList3 = commonCardSubjectDialog.subjects;
                Intrinsics.checkNotNull(arrayList3);
                // The shared subjects list is emptied and refilled in place, so subjectAdapter,
                // notified at the end, shows the new level's subjects. A level whose getSubjects
                // returns null leaves the list empty.
                arrayList3.clear();
                List<SubjectBean> subjects = stageBean.getSubjects();
                if (subjects != null) {
                    ArrayList<SubjectBean> arrayList4 = commonCardSubjectDialog.subjects;
                    Intrinsics.checkNotNull(arrayList4);
                    arrayList4.addAll(subjects);
                }
                Iterable<SubjectBean> subjects2 = stageBean.getSubjects();
                if (subjects2 != null) {
                    // Each selected subject overwrites the fields, so the last selected one wins.
                    // If none is selected, subjectId and subject keep their earlier values, and a
                    // non-numeric id makes parseInt throw.
                    for (SubjectBean data : subjects2) {
                        if (data.getSelected()) {
                            commonCardSubjectDialog.subjectId = Integer.parseInt(data.getId());
                            commonCardSubjectDialog.subject = data.getName();
                        }
                    }
                }
                commonCardSubjectDialog.studyLevel = stageBean.getStageName();
                Intrinsics.checkNotNullExpressionValue(textView, "tvTips");
                Intrinsics.checkNotNullExpressionValue(button, "btnRight");
                // updateTips runs only after subjectId, subject and studyLevel hold the new
                // level's values.
                commonCardSubjectDialog.updateTips(textView, button);
                commonCardSubjectDialog.subjectAdapter.notifyDataSetChanged();
                return;
            default:
                Function1 function1 = (Function1) this.first;
                List list = (List) this.second;
                BottomDialog bottomDialog = (BottomDialog) this.third;
                Intrinsics.checkNotNullParameter(function1, "$chooseCallback");
                Intrinsics.checkNotNullParameter(list, "$list");
                Intrinsics.checkNotNullParameter(bottomDialog, "$dialog");
                Intrinsics.checkNotNullParameter(view, "view");
                // The callback receives the element at the tapped position before the dialog
                // closes.
                function1.invoke(list.get(position));
                bottomDialog.dismiss();
                return;
        }
    }
}
