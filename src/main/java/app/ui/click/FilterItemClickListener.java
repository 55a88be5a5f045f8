/*
 * Handles a tap in a filter list by storing the tapped FilterItemBean in the shared IdentityState
 * and moving the selected flag onto it. It first clears the first item flagged selected. It then
 * flags the first item whose id equals the tapped item's id, and finally redraws the captured
 * adapter in full.
 */
package app.ui.click;

import android.view.View;

import app.ui.adapter.TextChoiceAdapter;
import com.callalio.common.bean.kt.FilterItemBean;
import app.runtime.IdentityState;
import app.runtime.Intrinsics2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.listener.ItemSelectListener;

import java.util.Iterator;
import java.util.List;

public final class FilterItemClickListener implements ItemSelectListener {

    public final IdentityState selectedItem;
    public final List list;
    public final TextChoiceAdapter adapter;

    public FilterItemClickListener(IdentityState selectedItem, List list, TextChoiceAdapter adapter) {
        this.selectedItem = selectedItem;
        this.list = list;
        this.adapter = adapter;
    }

    @Override // app.listener.ItemSelectListener
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IdentityState identityState = this.selectedItem;
        List list = this.list;
        TextChoiceAdapter textChoiceAdapter = this.adapter;
        Intrinsics2.checkNotNullParameter(identityState, "$selectedItem");
        Intrinsics2.checkNotNullParameter(list, "$list");
        Intrinsics2.checkNotNullParameter(textChoiceAdapter, "$adapter");
        Intrinsics2.checkNotNullParameter(view, "view");
        // position indexes the captured list directly, so it must be in range for that list.
        identityState.value = list.get(position);
        FilterItemBean filterItemBean = null;
        Iterator it = list.iterator();
        // Finds the index of the first selected item; it stays -1 when none is selected, as with a
        // list nobody has tapped yet.
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (((FilterItemBean) it.next()).getSelected()) {
                break;
            } else {
                i++;
            }
        }
        // Only the first selected item is cleared, so the list is expected to hold at most one
        // selected entry.
        if (i != -1) {
            ((FilterItemBean) list.get(i)).setSelected(false);
        }
        Iterator it2 = list.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            Object next = it2.next();
            FilterItemBean filterItemBean2 = (FilterItemBean)next;
            // The match is by id, not position: if position 3 shares its id with item 1, item 1 is
            // the one that gets flagged.
            if (!Intrinsics2.areEqual(filterItemBean2.getId(), ((FilterItemBean) list.get(position)).getId())) {
            } else {
                filterItemBean = (FilterItemBean)next;
                break;
            }
        }
        if (filterItemBean != null) {
            filterItemBean.setSelected(true);
        }
        // A full refresh is used because both the old and the new selected rows can change.
        textChoiceAdapter.notifyDataSetChanged();
    }
}
