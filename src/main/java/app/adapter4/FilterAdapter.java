/*
 * Binds filter option rows, each a name and an icon. The owner sets layoutMode, which picks
 * between two styles. One is a bottom-aligned icon with a fixed background. The other is a
 * vertically centred icon whose image and text colour follow the item's selected flag. layoutMode
 * is unboxed on each bind, so it must be set before the list first draws.
 */
package app.adapter4;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.paper.bean.FilterBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FilterAdapter extends BaseQuickAdapter {
    /**
     * Read on every bind. The value 20 selects the bottom-aligned style, and any other value
     * selects the selection-coloured style.
     */
    public Integer layoutMode;

    public FilterAdapter(List<FilterBean> list) {
        super(2131493496, list);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        FilterBean item = (FilterBean) o;
        holder.setText(2131298682, item.getName());
        View view = (ImageView) holder.getView(2131297058);
        // These fresh params replace any the layout had on each bind.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Mode 20 places the icon at the bottom and skips the selection colours. Other modes
        // centre it vertically.
        if (this.layoutMode.intValue() == 20) {
            view.setBackgroundResource(2131231346);
            layoutParams.gravity = Gravity.BOTTOM;
            // setMarginStart takes pixels, so this 5 is not scaled by screen density.
            layoutParams.setMarginStart(5);
            view.setLayoutParams(layoutParams);
            return;
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.setMarginStart(5);
        view.setLayoutParams(layoutParams);
        // Both branches set the text colour and the icon image, so a recycled row reflects only
        // the current item's selected flag.
        if (item.isSelected()) {
            holder.setTextColor(2131298682, getContext().getResources().getColor(2131099797))
                    .setImageResource(2131297058, 2131231348);
            return;
        }
        holder.setTextColor(2131298682, getContext().getResources().getColor(2131099818))
                .setImageResource(2131297058, 2131231347);
    }
}
