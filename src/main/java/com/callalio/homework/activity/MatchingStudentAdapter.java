/*
 * Fills a student row from a StudentBean with the name, the student number and a selection icon.
 * Taps on that icon go to a MatchSelectionClickListener given the activity, the item, the row view
 * and this adapter. The rows come from the ArrayList passed to the constructor, which
 * MatchingStudentActivity supplies from its students field.
 */
package com.callalio.homework.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.homework.R;
import com.callalio.homework.bean.StudentBean;

import app.homework.listener.MatchSelectionClickListener;

import java.util.ArrayList;

import app.ui.click.j_2;

import ug.h0_2;

public final class MatchingStudentAdapter extends j_2 {

    /**
     * Passed to each row's MatchSelectionClickListener so that taps can reach the screen.
     */
    public final MatchingStudentActivity activity;

    @Override
    public void e(BaseViewHolder helper, Object data) {
        StudentBean item = (StudentBean) data;
        h0_2.h(helper, "helper");
        h0_2.h(item, "item");
        MatchingStudentActivity activity = this.activity;
        View view = helper.itemView;
        TextView textView = (TextView) view.findViewById(R.id.name);
        textView.setText(item.getName());
        textView = (TextView) view.findViewById(R.id.order_no);
        textView.setText(h0_2.o("学号：", item.getStudentNo()));
        // The icon is chosen from item.getSelected() on every bind: ic_selected when it is true
        // and icon_unselected otherwise. A changed flag therefore shows once the row is bound
        // again.
        if (item.getSelected()) {
            ((ImageView) view.findViewById(2131296499)).setBackground(view.getResources().getDrawable(R.drawable.ic_selected));
        } else {
            ((ImageView) view.findViewById(2131296499)).setBackground(view.getResources().getDrawable(R.drawable.icon_unselected));
        }

        ((ImageView) view.findViewById(2131296499)).setOnClickListener( (new MatchSelectionClickListener(activity, item, view, this)));
    }

    public MatchingStudentAdapter(MatchingStudentActivity activity, int layoutResId, ArrayList<StudentBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

}
