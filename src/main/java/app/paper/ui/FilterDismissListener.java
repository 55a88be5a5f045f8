/*
 * Resets a filter entry when its dropdown popup closes: the FilterBean is marked unselected and
 * the host screen's adapter is told to redraw the item at position. caseId, set at construction,
 * decides which screen type target is cast to and which of its adapters is notified; 0 to 4 map to
 * specific activities and fragments, and any other value maps to SearchQuesFragment.
 */
package app.paper.ui;

import android.widget.PopupWindow;

import com.callalio.paper.activity.ChapterSelectQuesActivity;
import com.callalio.paper.activity.EssayActivity;
import com.callalio.paper.activity.PoliticsHotQuestionActivity;
import com.callalio.paper.bean.FilterBean;
import com.callalio.paper.fragment.EliteDetailFragment;
import com.callalio.paper.fragment.PaperListFragment;
import com.callalio.paper.fragment.SearchQuesFragment;

public final class FilterDismissListener implements PopupWindow.OnDismissListener {
    public final int caseId;
    public final FilterBean filter;
    /**
     * Held as Object so one class serves every host; it must be the type that caseId selects,
     * otherwise the cast in onDismiss throws ClassCastException.
     */
    public final Object target;
    /**
     * Adapter position of the filter item, e.g. 2 redraws only the third row when the popup
     * closes.
     */
    public final int position;

    public FilterDismissListener(FilterBean filter, Object target, int position, int caseId) {
        this.caseId = caseId;
        this.filter = filter;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onDismiss() {
        switch (this.caseId) {
            case 0: {
                FilterBean filterBean = this.filter;
                ChapterSelectQuesActivity chapterActivity = (ChapterSelectQuesActivity) this.target;
                // The flag is cleared first so that the rebind triggered by notifyItemChanged
                // reads the unselected state.
                filterBean.setSelected(false);
                chapterActivity.filterAdapter.notifyItemChanged(this.position);
                return;
            }
            case 1: {
                FilterBean filterBean = this.filter;
                EssayActivity essayActivity = (EssayActivity) this.target;
                filterBean.setSelected(false);
                essayActivity.filterAdapter.notifyItemChanged(this.position);
                return;
            }
            case 2: {
                FilterBean filterBean = this.filter;
                PoliticsHotQuestionActivity politicsActivity = (PoliticsHotQuestionActivity) this.target;
                filterBean.setSelected(false);
                politicsActivity.filterAdapter.notifyItemChanged(this.position);
                return;
            }
            case 3: {
                FilterBean filterBean = this.filter;
                EliteDetailFragment eliteFragment = (EliteDetailFragment) this.target;
                EliteDetailFragment.Companion companion = EliteDetailFragment.companion;
                filterBean.setSelected(false);
                // EliteDetailFragment keeps this list's adapter in a field named adapter rather
                // than filterAdapter, and SearchQuesFragment keeps it in topAdapter; each case
                // names its own host's field.
                eliteFragment.adapter.notifyItemChanged(this.position);
                return;
            }
            case 4: {
                FilterBean filterBean = this.filter;
                PaperListFragment paperFragment = (PaperListFragment) this.target;
                filterBean.setSelected(false);
                paperFragment.filterAdapter.notifyItemChanged(this.position);
                return;
            }
            default: {
                FilterBean filterBean = this.filter;
                SearchQuesFragment searchFragment = (SearchQuesFragment) this.target;
                SearchQuesFragment.Companion companion = SearchQuesFragment.companion;
                filterBean.setSelected(false);
                searchFragment.topAdapter.notifyItemChanged(this.position);
                return;
            }
        }
    }
}
