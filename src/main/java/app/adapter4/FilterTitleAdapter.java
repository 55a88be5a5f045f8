package app.adapter4;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.paper.bean.FilterBean;

import o00OOO.OooO0O0_2;

/**
 * Binds header rows (FilterBean) for FilterMultiAdapter; only the name is shown.
 */
public final class FilterTitleAdapter extends OooO0O0_2 {
    @Override
    public final int OooO0o0() {
        return 2131493502;
    }

    @Override
    public final void OooO00o(BaseViewHolder holder, Object o) {
        o00OOO0.OooO0O0_2 item = (o00OOO0.OooO0O0_2) o;
        // A null item leaves the row's previous text in place.
        if (item != null) {
            holder.setText(2131298750, ((FilterBean) item).getName());
        }
    }

    @Override
    public final void OooO0o(BaseViewHolder holder, View view, Object item) {
        // Item clicks are not handled here
    }

    /**
     * Must match the type 0 that FilterMultiAdapter returns for FilterBean nodes.
     */
    @Override
    public final int OooO0Oo() {
        return 0;
    }
}
