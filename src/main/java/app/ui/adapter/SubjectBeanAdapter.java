/*
 * Binds subject tabs in the item_top_tab_rv layout from SubjectsResponse.SubjectsBean items,
 * showing the subject name.
 */
package app.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.common.bean.SubjectsResponse;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SubjectBeanAdapter extends BaseQuickAdapter {

    public SubjectBeanAdapter(List list) {
        super(R.layout.item_top_tab_rv, list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        SubjectsResponse.SubjectsBean subjectsBean = (SubjectsResponse.SubjectsBean) item;
        // A checked subject gets the confim_choice__bg background and blue text, and an unchecked
        // one gets not_selected_bg and dark grey text. This matches the type 0 stage tabs of
        // StageVersionAdapter.
        if (subjectsBean.isChecked()) {
            baseViewHolder.setBackgroundResource(R.id.stage_version, R.drawable.confim_choice__bg).setTextColor(R.id.tv_stage_version, Color.parseColor("#2877FF"));
        } else {
            baseViewHolder.setBackgroundResource(R.id.stage_version, R.drawable.not_selected_bg).setTextColor(R.id.tv_stage_version, Color.parseColor("#333333"));
        }
        baseViewHolder.setText(R.id.tv_stage_version, subjectsBean.getName());

    }
}
