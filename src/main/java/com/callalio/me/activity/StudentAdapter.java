/*
 * Binds each StudentBean to a row on the class detail screen, showing a row number, the name and a
 * labelled student number. One child view is clickable and is hidden while the activity is
 * read-only.
 */
package com.callalio.me.activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.common.bean.StudentBean;

import java.util.List;

import app.ui.click.QuickAdapter;

import ug.Checks;

public final class StudentAdapter extends QuickAdapter {
    public final ClassDetailActivity activity;

    public StudentAdapter(ClassDetailActivity classDetailActivity, int i, List<StudentBean> list) {
        super(i, list);
        this.activity = classDetailActivity;
        // Registers this child view for the base adapter's child-click dispatch. convert hides the
        // same view when the activity reports read-only.
        addChildClickViewIds(2131296802);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        StudentBean studentBean = (StudentBean) item;
        Checks.requireNonNullParam(baseViewHolder, "holder");
        Checks.requireNonNullParam(studentBean, "item");
        baseViewHolder.setGone(2131296802, this.activity.isOnlyRead());
        // The layout position is zero-based, so position 0 shows "1".
        baseViewHolder.setText(2131297910, String.valueOf(baseViewHolder.getLayoutPosition() + 1));
        baseViewHolder.setText(2131297976, studentBean.getName());
        baseViewHolder.setText(2131297977, Checks.concat("学号：", studentBean.getStudentNo()));
    }
}
