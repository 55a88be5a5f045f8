/*
 * Dismiss handler for two screens that clears the filter's selected flag and redraws its row. Type
 * 0 targets the knowledge-point activity and any other type the paper list fragment.
 */
package app.paper.ui;

import android.widget.PopupWindow;

import com.callalio.paper.activity.KpointSelectQuesActivity;
import com.callalio.paper.bean.FilterBean;
import com.callalio.paper.fragment.PaperListFragment;

public final class PaperFilterDismissListener implements PopupWindow.OnDismissListener {
    public final int type;
    public final FilterBean filter;
    public final Object target;
    public final int position;

    /**
     * Position comes before type in the arguments, and the target must match the class for that
     * type.
     */
    public PaperFilterDismissListener(FilterBean filterBean, Object object, int n, int n2) {
        this.type = n2;
        this.filter = filterBean;
        this.target = object;
        this.position = n;
    }

    @Override
    public final void onDismiss() {
        switch (this.type) {
            case 0: {
                KpointSelectQuesActivity activity = (KpointSelectQuesActivity) this.target;
                // The flag is set before notifying so the redrawn row shows the filter as closed.
                this.filter.setSelected(false);
                activity.filterAdapter.notifyItemChanged(this.position);
                return;
            }
            default: {
                PaperListFragment fragment = (PaperListFragment) this.target;
                this.filter.setSelected(false);
                fragment.filterAdapter.notifyItemChanged(this.position);
                return;
            }
        }
    }
}
