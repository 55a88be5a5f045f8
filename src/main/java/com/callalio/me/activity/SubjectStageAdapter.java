/*
 * Binds study-stage entries into the same 28%-width chips that SubjectAdapter uses. Binding a
 * selected stage also refills the activity's subjectItems list with that stage's subjects. It then
 * attaches the activity's lazily held SubjectAdapter to the subject grid in three columns and
 * notifies it. Because the refill happens inside convert, it repeats each time the selected row is
 * bound again. Taps go to a DispatchClickListener that holds the activity, the stage and this
 * adapter.
 */
package com.callalio.me.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.common.bean.SubjectsResponse;
import com.callalio.common.view.WrapGridLayoutManager;

import app.adapter2.ViewStyler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.ui.click.DispatchClickListener;
import app.ui.click.QuickAdapter;

import ug.Checks;

public final class SubjectStageAdapter extends QuickAdapter {
    public final CdkeyActivity activity;

    public SubjectStageAdapter(CdkeyActivity activity2, int i, List<SubjectsResponse.DataBean> list) {
        super(i, list);
        this.activity = activity2;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        SubjectsResponse.DataBean dataBean = (SubjectsResponse.DataBean) item;
        TextView view;
        Checks.requireNonNullParam(baseViewHolder, "helper");
        // A null item skips the whole bind. The row's views then keep whatever text and listener
        // they already had. Unlike SubjectAdapter, a null item is not treated as an error.
        if (dataBean != null) {
            CdkeyActivity cdkeyActivity = this.activity;
            View view2 = baseViewHolder.itemView;
            TextView textView = (TextView) view2.findViewById(2131296764);
            textView.setText(dataBean.getStageName());
            TextView textView2 = (TextView) view2.findViewById(2131296764);
            ViewGroup.LayoutParams layoutParams = textView2.getLayoutParams();
            // The width rule matches SubjectAdapter: 28% of the display width, truncated. For
            // example, 720 pixels gives 201.
            layoutParams.width = (int) (((double) cdkeyActivity.getWindowManager().getDefaultDisplay().getWidth()) * 0.28d);
            TextView textView3 = (TextView) view2.findViewById(2131296764);
            textView3.setLayoutParams(layoutParams);
            Boolean selected = dataBean.getSelected();
            Checks.requireNonNullValue(selected, "item.selected");
            // Only the selected stage touches the subject grid. Unselected stages are styled and
            // nothing more.
            if (selected.booleanValue()) {
                view = (TextView) ViewStyler.applyBackgroundAndFind(view2, 2131230832, (TextView) view2.findViewById(2131296764), 2131296764);
                view.setTextColor(view2.getResources().getColor(2131099764));
                // The selected stage fills the subject grid with its own subjects
                Collection<SubjectsResponse.DataBean.SubjectsBean> stageSubjects = dataBean.getSubjects();
                // A selected stage whose subjects are null or empty leaves the existing subject
                // grid as it is.
                if (stageSubjects != null && !stageSubjects.isEmpty()) {
                    List<SubjectsResponse.DataBean.SubjectsBean> list = cdkeyActivity.subjectItems;
                    // If subjectItems is null, nothing is cleared or added. The grid is still
                    // given its layout manager and adapter and is still notified.
                    if (list != null) {
                        list.clear();
                    }
                    List<SubjectsResponse.DataBean.SubjectsBean> list2 = cdkeyActivity.subjectItems;
                    if (list2 != null) {
                        ArrayList<SubjectsResponse.DataBean.SubjectsBean> subjects = dataBean.getSubjects();
                        // The subjects are read again here through a second getter, and a null
                        // result throws.
                        Checks.requireNonNullValue(subjects, "item.subjects");
                        list2.addAll(subjects);
                    }
                    ((RecyclerView) cdkeyActivity.findViewById(2131297703)).setLayoutManager(new WrapGridLayoutManager(cdkeyActivity, 3, 1, false));
                    ((RecyclerView) cdkeyActivity.findViewById(2131297703)).setAdapter((SubjectAdapter) cdkeyActivity.subjectItemAdapter.getValue());
                    ((SubjectAdapter) cdkeyActivity.subjectItemAdapter.getValue()).notifyDataSetChanged();
                }
            } else {
                view = (TextView) ViewStyler.applyBackgroundAndFind(view2, 2131230833, (TextView) view2.findViewById(2131296764), 2131296764);
                view.setTextColor(view2.getResources().getColor(2131099766));
            }
            ((TextView) view2.findViewById(2131296764)).setOnClickListener(new DispatchClickListener(cdkeyActivity, dataBean, this));
        }
    }
}
