/*
 * Binds subject entries into chips for the cdkey screen. Each row's text view shows the subject
 * name and is resized to 28% of the display width. Its background and text colour are chosen by
 * the entry's selected flag. Taps go to a DispatchClickListener that holds the activity, the
 * subject and this adapter, so the adapter itself keeps no selection state.
 */
package com.callalio.me.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.common.bean.SubjectsResponse;

import app.adapter2.ViewStyler;

import java.util.List;

import app.ui.click.DispatchClickListener;
import app.ui.click.QuickAdapter;

import ug.Checks;

public final class SubjectAdapter extends QuickAdapter {
    public final CdkeyActivity activity;

    public SubjectAdapter(CdkeyActivity cdkeyActivity, int i, List<SubjectsResponse.DataBean.SubjectsBean> list) {
        super(i, list);
        this.activity = cdkeyActivity;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // The base adapter hands over Object items. Any item other than a SubjectsBean throws
        // ClassCastException here.
        SubjectsResponse.DataBean.SubjectsBean subjectsBean = (SubjectsResponse.DataBean.SubjectsBean) item;
        TextView view;
        Checks.requireNonNullParam(baseViewHolder, "helper");
        Checks.requireNonNullParam(subjectsBean, "item");
        CdkeyActivity cdkeyActivity = this.activity;
        View view2 = baseViewHolder.itemView;
        TextView textView = (TextView) view2.findViewById(2131296764);
        textView.setText(subjectsBean.getName());
        TextView textView2 = (TextView) view2.findViewById(2131296764);
        ViewGroup.LayoutParams layoutParams = textView2.getLayoutParams();
        // The width is the display width times 0.28, truncated to an int. For example, a
        // 1080-pixel display gives (int) 302.4 = 302 pixels. The width is set again on every bind.
        layoutParams.width = (int) (((double) cdkeyActivity.getWindowManager().getDefaultDisplay().getWidth()) * 0.28d);
        TextView textView3 = (TextView) view2.findViewById(2131296764);
        textView3.setLayoutParams(layoutParams);
        Boolean selected = subjectsBean.getSelected();
        // A null selected flag fails here, before any styling is applied.
        Checks.requireNonNullValue(selected, "item.selected");
        // Selected and unselected rows differ only in their background drawable and text colour
        // resources. The view that ViewStyler returns is the one that gets coloured.
        if (selected.booleanValue()) {
            view = (TextView) ViewStyler.applyBackgroundAndFind(view2, 2131230832, (TextView) view2.findViewById(2131296764), 2131296764);
            view.setTextColor(view2.getResources().getColor(2131099764));
        } else {
            view = (TextView) ViewStyler.applyBackgroundAndFind(view2, 2131230833, (TextView) view2.findViewById(2131296764), 2131296764);
            view.setTextColor(view2.getResources().getColor(2131099766));
        }
        ((TextView) view2.findViewById(2131296764)).setOnClickListener(new DispatchClickListener(cdkeyActivity, subjectsBean, this));
    }
}
