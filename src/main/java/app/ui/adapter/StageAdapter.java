/*
 * Binds school stage rows in the item_filter_popup layout from StageBean items, showing the stage
 * name and marking the selected stage with the selected background and blue text. Both listener
 * accessor pairs read and write BRVAH's single item click listener, so whichever setter runs last
 * decides what a row tap does.
 */
package app.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.common.bean.StageBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class StageAdapter extends BaseQuickAdapter {

    public StageAdapter(List list) {
        super(R.layout.item_filter_popup, list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        StageBean stageBean = (StageBean) item;
        // Unselected rows get the unselected background and dark grey text. Both background and
        // colour are set on every bind because recycled views may carry the other state.
        if (stageBean.getSelected()) {
            baseViewHolder.setBackgroundResource(R.id.stage_version, R.drawable.stage_selected_bg).setTextColor(R.id.tv_stage_version, Color.parseColor("#2877FF"));
        } else {
            baseViewHolder.setBackgroundResource(R.id.stage_version, R.drawable.stage_unselected_bg).setTextColor(R.id.tv_stage_version, Color.parseColor("#333333"));
        }
        baseViewHolder.setText(R.id.tv_stage_version, stageBean.getStageName());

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
