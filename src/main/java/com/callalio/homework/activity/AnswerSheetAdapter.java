/*
 * Fills an answer-sheet row from an ImageListBean. The item's image URL is loaded into paper_img
 * and its create time is formatted into create_time. The title and order number come from the
 * owning HomeworkSelectAnswerSheetActivity's sheetBean. The activity kept by the constructor
 * supplies that bean and the string resources, and it is handed to the image's click listener and
 * to the AnswerSheetCheckListener on the checkbox.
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
import com.callalio.homework.bean.SheetDetailBean;

import e6.v_2;

import app.homework.listener.AnswerSheetCheckListener;

import app.ui.click.j_2;

import ug.h0_2;

public  final class AnswerSheetAdapter extends j_2 {

    /**
     * Kept so each bound row can read the activity's sheetBean and format its strings.
     */
    public final HomeworkSelectAnswerSheetActivity activity;

    public AnswerSheetAdapter(HomeworkSelectAnswerSheetActivity activity, int layoutResId) {
        super(layoutResId, null);
        this.activity = activity;
    }

    @Override
    public void e(BaseViewHolder holder,Object data) {
        ImageListBean item = (ImageListBean)data;
       h0_2.h(holder, "holder");
       h0_2.h(item, "item");
        // The name and student number come from the activity's sheetBean, not from the item, so
        // every row shows the same title and order number. Only the image and the create time vary
        // from item to item.
        HomeworkSelectAnswerSheetActivity activity = this.activity;
        View view = holder.itemView;

        ((q5.d_2) Glide.with(view.getContext()).r(item.getImgUrl()).transform(new v_2(20))).h((AppCompatImageView) view.findViewById(R.id.paper_img));
        ((TextView) view.findViewById(R.id.paper_title)).setText(((SheetDetailBean) activity.sheetBean.getValue()).getName());
        ((TextView) view.findViewById(R.id.order_number)).setText(activity.getString(R.string.title_order_number, new Object[]{((SheetDetailBean) activity.sheetBean.getValue()).getStudentNo()}));
        ((TextView) view.findViewById(R.id.create_time)).setText(activity.getString(R.string.title_create_time, new Object[]{item.getCreateTime()}));
        ((AppCompatImageView) view.findViewById(R.id.paper_img)).setOnClickListener( (new t6.c_2(item, activity)));
        ((AppCompatCheckBox) view.findViewById(R.id.cb_save)).setOnCheckedChangeListener((new AnswerSheetCheckListener(activity, item)));
    }

}
