/*
 * Popup dismiss handler shared by six filter screens. On dismiss it clears the filter's selected
 * flag and redraws the row at the stored position in the target's adapter. Types 0 to 4 pick the
 * chapter, essay, politics-hot, elite-detail and search-paper screens. Any other value falls to
 * the search-questions fragment.
 */
package app.paper.ui;

import android.widget.PopupWindow;

import com.callalio.paper.activity.ChapterSelectQuesActivity;
import com.callalio.paper.activity.EssayActivity;
import com.callalio.paper.activity.PoliticsHotQuestionActivity;
import com.callalio.paper.bean.FilterBean;
import com.callalio.paper.fragment.EliteDetailFragment;
import com.callalio.paper.fragment.SearchPaperFragment;
import com.callalio.paper.fragment.SearchQuesFragment;

public final class MultiPageFilterDismissListener implements PopupWindow.OnDismissListener {
    public final int type;
    public final FilterBean filter;
    public final Object target;
    public final int position;

    /**
     * n is the adapter position and n2 the type. The target object must be the class matching the
     * type, or the cast in onDismiss throws ClassCastException.
     */
    public MultiPageFilterDismissListener(FilterBean filterBean, Object object, int n, int n2) {
        this.type = n2;
        this.filter = filterBean;
        this.target = object;
        this.position = n;
    }

    @Override
    public final void onDismiss() {
        switch (this.type) {
            case 0: {
                ChapterSelectQuesActivity activity = (ChapterSelectQuesActivity) this.target;
                // The flag is cleared before the notify so the rebound row comes back deselected.
                this.filter.setSelected(false);
                activity.filterAdapter.notifyItemChanged(this.position);
                return;
            }
            case 1: {
                EssayActivity activity = (EssayActivity) this.target;
                this.filter.setSelected(false);
                activity.filterAdapter.notifyItemChanged(this.position);
                return;
            }
            case 2: {
                PoliticsHotQuestionActivity activity = (PoliticsHotQuestionActivity) this.target;
                this.filter.setSelected(false);
                activity.filterAdapter.notifyItemChanged(this.position);
                return;
            }
            case 3: {
                EliteDetailFragment fragment = (EliteDetailFragment) this.target;
                this.filter.setSelected(false);
                // This fragment's adapter field is adapter, not filterAdapter.
                fragment.adapter.notifyItemChanged(this.position);
                return;
            }
            case 4: {
                SearchPaperFragment fragment = (SearchPaperFragment) this.target;
                this.filter.setSelected(false);
                fragment.filterAdapter.notifyItemChanged(this.position);
                return;
            }
            // Any type above 4, or a negative one, lands here, and the search fragment's row is
            // refreshed through topAdapter.
            default: {
                SearchQuesFragment fragment = (SearchQuesFragment) this.target;
                this.filter.setSelected(false);
                fragment.topAdapter.notifyItemChanged(this.position);
                return;
            }
        }
    }
}
