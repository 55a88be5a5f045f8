/*
 * Popup dismiss handler that clears a filter's selected flag and asks the owning screen's filter
 * adapter to redraw the row at the stored position. Type 0 targets the knowledge-point screen and
 * any other type the compilation screen.
 */
package app.paper.ui;

import android.widget.PopupWindow;

import com.callalio.common.base.BaseRiskActivity;
import com.callalio.paper.activity.KpointSelectQuesActivity;
import com.callalio.paper.activity.QuesCompilationActivity;
import com.callalio.paper.bean.FilterBean;

public final class FilterDismissListener2 implements PopupWindow.OnDismissListener {
    public final int type;
    public final FilterBean filter;
    public final BaseRiskActivity activity;
    public final int position;

    /**
     * n is the adapter position and n2 the type. The activity must be the class matching the type,
     * or the cast in onDismiss throws ClassCastException.
     */
    public FilterDismissListener2(FilterBean filterBean, BaseRiskActivity baseRiskActivity, int n, int n2) {
        this.type = n2;
        this.filter = filterBean;
        this.activity = baseRiskActivity;
        this.position = n;
    }

    @Override
    public final void onDismiss() {
        switch (this.type) {
            case 0: {
                KpointSelectQuesActivity kpointActivity = (KpointSelectQuesActivity) this.activity;
                // The flag is cleared before notifyItemChanged so the rebound row shows the
                // deselected state.
                this.filter.setSelected(false);
                kpointActivity.filterAdapter.notifyItemChanged(this.position);
                return;
            }
            default: {
                QuesCompilationActivity compilationActivity = (QuesCompilationActivity) this.activity;
                this.filter.setSelected(false);
                compilationActivity.filterAdapter.notifyItemChanged(this.position);
                return;
            }
        }
    }
}
