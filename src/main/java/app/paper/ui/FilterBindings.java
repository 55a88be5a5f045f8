/*
 * Static helpers that copy an item's placeholder into a filter's name and set the item's selected
 * flag.
 */
package app.paper.ui;

import com.callalio.paper.bean.FilterBean;

public final class FilterBindings {
    /**
     * Both beans are changed: the filter loses its current name, and bl is stored on the item
     * unchanged, so the caller decides selection.
     */
    public static void resetToPlaceholder(FilterBean.ItemsBean itemsBean, FilterBean filterBean, boolean bl) {
        filterBean.setName(itemsBean.getPlaceholder());
        itemsBean.setSelected(bl);
    }

    /** resetToPlaceholder under the name the filter callbacks call. */
    public static void applyItemToFilter(FilterBean.ItemsBean itemsBean, FilterBean filterBean, boolean bl) {
        resetToPlaceholder(itemsBean, filterBean, bl);
    }
}
