package app.adapter4;

import com.callalio.paper.bean.FilterBean;

import java.util.List;

import adapter.OooO0O0_2;

public final class FilterMultiAdapter extends OooO0O0_2 {
    public FilterMultiAdapter() {
        FilterTitleAdapter titleAdapter = new FilterTitleAdapter();
        OooOOO0.add(0);
        OooOooo(titleAdapter);
        OooOooo(new FilterItemAdapter2());
    }

    // Titles use view type 0, items view type 1
    @Override
    public final int OooOoo(List<? extends o00OOO0.OooO0O0_2> t, int pos) {
        o00OOO0.OooO0O0_2 item = t.get(pos);
        if (item instanceof FilterBean) {
            return 0;
        }
        if (item instanceof FilterBean.ItemsBean) {
            return 1;
        }
        // Any other node type gets -1, which neither registered provider returns.
        return -1;
    }
}
