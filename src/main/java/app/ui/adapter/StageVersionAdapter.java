/*
 * Binds either stage tabs or textbook version rows, chosen by the type given at construction. Type
 * 1 inflates item_version_rv and casts items to TextbookVersionResponse. Type 0 inflates
 * item_top_tab_rv and casts items to SubjectsResponse, showing the stage name. Each row shows a
 * checked or unchecked background with blue or dark grey text. setItemClickListener and
 * getItemClickListener alias BRVAH's item click listener.
 */
package app.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.common.bean.SubjectsResponse;
import com.callalio.paper.bean.TextbookVersionResponse;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class StageVersionAdapter extends BaseQuickAdapter {
    public final int type;

    public StageVersionAdapter(List list, int i) {
        // Only type 1 gets item_version_rv, whose root_view and version views the default branch
        // of convert fills. Any other type gets the top tab layout.
        super(i == 1 ? R.layout.item_version_rv : R.layout.item_top_tab_rv, list);
        this.type = i;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object data) {
        switch (type) {
            case 0:
                SubjectsResponse subjectsResponse = (SubjectsResponse) data;
                if (subjectsResponse.isChecked()) {
                    baseViewHolder.setBackgroundResource(R.id.stage_version, R.drawable.confim_choice__bg).setTextColor(R.id.tv_stage_version, Color.parseColor("#2877FF"));
                } else {
                    baseViewHolder.setBackgroundResource(R.id.stage_version, R.drawable.not_selected_bg).setTextColor(R.id.tv_stage_version, Color.parseColor("#333333"));
                }
                baseViewHolder.setText(R.id.tv_stage_version, subjectsResponse.getStageName());

                break;
            // Every type except 0 lands here, so type 1 lists must hold TextbookVersionResponse
            // items.
            default:
                TextbookVersionResponse textbookVersionResponse = (TextbookVersionResponse) data;
                if (textbookVersionResponse.isChecked()) {
                    baseViewHolder.setBackgroundResource(R.id.root_view, R.drawable.confim_choice_bg).setTextColor(R.id.version, Color.parseColor("#2877FF"));
                } else {
                    baseViewHolder.setBackgroundResource(R.id.root_view, R.drawable.non_choice_bg).setTextColor(R.id.version, Color.parseColor("#333333"));
                }
                baseViewHolder.setText(R.id.version, textbookVersionResponse.getName());

                break;
        }

    }

    /** The row tap, under the name the textbook popup sets it by. */
    public final void setItemClickListener(com.chad.library.adapter.base.listener.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public final com.chad.library.adapter.base.listener.OnItemClickListener getItemClickListener() {
        return getOnItemClickListener();
    }
}
