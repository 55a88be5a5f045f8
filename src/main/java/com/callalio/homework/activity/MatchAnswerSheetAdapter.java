/*
 * Fills an answer-sheet row for HomeworkSelectAnswerSheetToMatchActivity from an ImageListBean. It
 * loads the item's image, sets the checkbox from item.isChecked(), and fills the title, order
 * number and create time. The title and student number come from the activity's getSheetBean(), so
 * they match on every row. Taps on the checkbox go to a MatchSelectionClickListener that receives
 * the activity, this adapter, the item and the row view, while the image's click listener is built
 * from the item and the activity.
 */
package com.callalio.homework.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.homework.R;
import com.callalio.homework.bean.ImageListBean;

import e6.v_2;

import app.homework.listener.MatchSelectionClickListener;

import app.ui.click.j_2;

import ug.h0_2;

public final class MatchAnswerSheetAdapter extends j_2 {

    /**
     * Source of the shared sheet data shown on each row, and the target passed to both click
     * listeners.
     */
    public final HomeworkSelectAnswerSheetToMatchActivity activity;

    public MatchAnswerSheetAdapter(HomeworkSelectAnswerSheetToMatchActivity activity, int layoutResId) {
        super(layoutResId, null);
        this.activity = activity;
    }

    @Override
    public void e(BaseViewHolder holder, Object data) {
        ImageListBean item = (ImageListBean) data;
       h0_2.h(holder,"holder");
       h0_2.h(item,"item");
        HomeworkSelectAnswerSheetToMatchActivity activity = this.activity;
        // The checked state is restored from the item before the listener is attached. The
        // listener is an OnClickListener, which setChecked does not fire, so restoring state
        // during binding runs no selection logic; only a real tap does.
        View view = holder.itemView;

        ((q5.d_2) Glide.with(view.getContext()).r(item.getImgUrl()).transform(new v_2(20))).h((AppCompatImageView) view.findViewById(R.id.paper_img));
        ((AppCompatCheckBox) view.findViewById(R.id.cb_save)).setChecked(item.isChecked());
        ((TextView) view.findViewById(R.id.paper_title)).setText(activity.getSheetBean().getName());
        ((TextView) view.findViewById(R.id.order_number)).setText(activity.getString(R.string.title_order_number, new Object[]{activity.getSheetBean().getStudentNo()}));
        ((TextView) view.findViewById(R.id.create_time)).setText(activity.getString(R.string.title_create_time, new Object[]{item.getCreateTime()}));
        ((AppCompatImageView) view.findViewById(R.id.paper_img)).setOnClickListener((new t6.c_2(item, activity)));
        (view.findViewById(R.id.cb_save)).setOnClickListener((new MatchSelectionClickListener(activity, this, item, view)));
    }

}
