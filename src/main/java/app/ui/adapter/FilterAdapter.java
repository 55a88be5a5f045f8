/*
 * Binds one of three row kinds in filter lists, chosen by the type given at construction. That
 * type picks both the row layout and the bean each item is cast to. Type 0 pairs item_filter_popup
 * with SubjectBean, type 1 pairs item_filter_version_rv with FilterBean, and type 2 pairs
 * item_version_rv with TextbookResponse. Each row shows the item's name and marks its selected or
 * checked state. Every listener accessor pair reads or writes BRVAH's single item click listener.
 */
package app.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.common.bean.kt.SubjectBean;
import com.callalio.paper.bean.FilterBean;
import com.callalio.paper.bean.TextbookResponse;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class FilterAdapter extends BaseQuickAdapter {
    public final int type;

    public FilterAdapter(List list, int i) {
        // The layout must match the branch convert takes for the same type. For example, type 1
        // inflates item_filter_version_rv, whose version and icon views the FilterBean branch
        // fills.
        super(i == 1 ? R.layout.item_filter_version_rv : i == 2 ? R.layout.item_version_rv : R.layout.item_filter_popup, list);
        this.type = i;
    }

    /** The item taps, under the names the question screens set them by. */
    public final OnItemClickListener getClickHandler() {
        return getOnItemClickListener();
    }

    public final void setClickHandler(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public final OnItemClickListener getItemClickListener() {
        return getOnItemClickListener();
    }

    /**
     * Every setter in this class writes the same listener slot, so the last one called replaces
     * any listener set under another name.
     */
    public final void setItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object data) {
        switch (type) {
            case 0:
                SubjectBean subjectBean = (SubjectBean) data;
                // Background and text colour switch together: a selected row gets the selected
                // background and blue text, and any other row gets the unselected background and
                // dark grey text.
                if (subjectBean.getSelected()) {
                    baseViewHolder.setBackgroundResource(R.id.stage_version, R.drawable.stage_selected_bg).setTextColor(R.id.tv_stage_version, Color.parseColor("#2877FF"));
                } else {
                    baseViewHolder.setBackgroundResource(R.id.stage_version, R.drawable.stage_unselected_bg).setTextColor(R.id.tv_stage_version, Color.parseColor("#333333"));
                }
                baseViewHolder.setText(R.id.tv_stage_version, subjectBean.getName());

                break;
            case 1:
                FilterBean filterBean = (FilterBean) data;
                baseViewHolder.setText(R.id.version, filterBean.getName());
                if (filterBean.isSelected()) {
                    // These colours come from app resources through the adapter's context, unlike
                    // the parsed hex colours in the other branches.
                    baseViewHolder.setTextColor(R.id.version, this.getContext().getResources().getColor(R.color.selectedTextColor)).setImageResource(R.id.icon, R.drawable.primary_selected_icon);
                } else {
                    baseViewHolder.setTextColor(R.id.version, this.getContext().getResources().getColor(R.color.text_555)).setImageResource(R.id.icon, R.drawable.non_selected_icon);
                }
                break;
            default:
                TextbookResponse textbookResponse = (TextbookResponse) data;
                if (textbookResponse.isChecked()) {
                    baseViewHolder.setBackgroundResource(R.id.root_view, R.drawable.textbook_checked_bg).setTextColor(R.id.version, Color.parseColor("#2877FF"));
                } else {
                    baseViewHolder.setBackgroundResource(R.id.root_view, R.drawable.textbook_unchecked_bg).setTextColor(R.id.version, Color.parseColor("#333333"));
                }
                baseViewHolder.setText(R.id.version, textbookResponse.getName());

                break;
        }

    }

    /** The row tap under the name the stage, grade and subject dialog sets it by. */
    public final OnItemClickListener getItemSelectListener() {
        return getOnItemClickListener();
    }

    public final void setItemSelectListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }
}
