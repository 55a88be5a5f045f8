package app.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.common.bean.GradeBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Binds GradeBean items into the layout resource passed to super.
 */
public final class GradeItemAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder holder, Object data) {
        GradeBean item = (GradeBean) data;
        // the selected grade gets the highlighted background and text color
        if (item.getSelected()) {
            // Both branches set the background and the text color on the same views, so a recycled
            // row never keeps a previous row's selected look.
            holder.setBackgroundResource(2131296643, 2131231344).setTextColor(2131298929, Color.parseColor("#2877FF"));
        } else {
            holder.setBackgroundResource(2131296643, 2131231345).setTextColor(2131298929, Color.parseColor("#333333"));
        }
        // The name is set whatever the selection state.
        holder.setText(2131298929, item.getName());
    }

    public GradeItemAdapter(List<GradeBean> list) {
        super(2131493040, list);
    }

    /** The row tap, as the subject page sets it (itemClickListener). */
    public final OnItemClickListener getItemClickListener() {
        return getOnItemClickListener();
    }

    public final void setItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /** The row tap under the name the stage, grade and subject dialog sets it by. */
    public final OnItemClickListener getItemSelectListener() {
        return getOnItemClickListener();
    }

    public final void setItemSelectListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }
}
