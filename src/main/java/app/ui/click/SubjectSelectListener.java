/*
 * Handles a tap on a subject row in CommonCardSubjectDialog: it clears every subject's selected
 * flag, marks the tapped one, copies its id and name into the dialog, refreshes the tips text and
 * right button, then redraws the list.
 */
package app.ui.click;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.callalio.common.bean.kt.SubjectBean;
import com.callalio.common.dialog.CommonCardSubjectDialog;

import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import listener.ItemSelectListener;
import runtime.Intrinsics2;

public final class SubjectSelectListener implements ItemSelectListener {
    public final TextView tipsView;
    public final CommonCardSubjectDialog dialog;
    public final Button rightButton;

    @Override
    public final void onItemClick(final BaseQuickAdapter itemAdapter, final View view, final int n) {
        final CommonCardSubjectDialog dialog = this.dialog;
        final TextView tipsView = this.tipsView;
        final Button rightButton = this.rightButton;
        Intrinsics2.checkParameter(dialog, "this$0");
        Intrinsics2.checkParameter(view, "view");
        final ArrayList subjects = dialog.subjects;
        Intrinsics2.checkNonNull(subjects);
        // Every entry is unselected first, so the tapped subject ends up the only one selected; a
        // null list or entry fails the non-null checks.
        for (final SubjectBean subjectBean : (ArrayList<SubjectBean>) subjects) {
            Intrinsics2.checkNonNull(subjectBean);
            subjectBean.setSelected(false);
        }
        final ArrayList subjects2 = dialog.subjects;
        Intrinsics2.checkNonNull(subjects2);
        // n is the tapped row's position and indexes dialog.subjects directly, so the list must
        // match the adapter's rows one for one.
        final SubjectBean subjectBean2 = (SubjectBean) subjects2.get(n);
        Intrinsics2.checkNonNull(subjectBean2);
        subjectBean2.setSelected(true);
        // The id is held as text: Integer.parseInt turns "12" into 12 and throws
        // NumberFormatException on non-numeric text, before subject is assigned.
        dialog.subjectId = Integer.parseInt(subjectBean2.getId());
        dialog.subject = subjectBean2.getName();
        Intrinsics2.checkExpression(tipsView, "tvTips");
        Intrinsics2.checkExpression(rightButton, "btnRight");
        // Tips and button are refreshed only after subjectId and subject change, so they show the
        // new choice.
        dialog.updateTips(tipsView, rightButton);
        itemAdapter.notifyDataSetChanged();
    }

    public SubjectSelectListener(final CommonCardSubjectDialog dialog, final TextView tipsView, final Button rightButton) {
        this.dialog = dialog;
        this.tipsView = tipsView;
        this.rightButton = rightButton;
    }
}
