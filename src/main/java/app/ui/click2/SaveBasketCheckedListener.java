/*
 * Switches SaveBasketDialog between its two radio options. Choosing rb_my_paper shows the refresh
 * layout, found through the dialog's view cache, and resets pageNumber to 0. It shows the hint
 * view only when paperList is null or empty. Choosing rb_new_paper clears selectedId, sets
 * pageNumber to 1 and hides both the refresh layout and the hint, while any other checked id
 * changes nothing.
 */
package app.ui.click2;

import android.view.View;
import android.widget.RadioGroup;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.callalio.common.bean.kt.IndividualPaperBean;
import com.callalio.main.R;
import com.callalio.main.dialog.SaveBasketDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import checks.NullChecks;

public final class SaveBasketCheckedListener
        implements RadioGroup.OnCheckedChangeListener {
    /**
     * Dialog whose views, list, selection and paging fields the listener changes.
     */
    public final SaveBasketDialog dialog;

    public SaveBasketCheckedListener(SaveBasketDialog saveBasketDialog) {
        this.dialog = saveBasketDialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        SaveBasketDialog saveBasketDialog = this.dialog;
        int defaultValue = SaveBasketDialog.DEFAULT_VALUE;
        NullChecks.checkParameterNotNull(saveBasketDialog, "this$0");
        View view = null;
        if (checkedId == R.id.rb_my_paper) {
            // Looks the refresh layout up through the dialog's view cache
            LinkedHashMap viewCache = saveBasketDialog.viewCache;
            View cachedView = (View) viewCache.get(R.id.refreshLayout);
            // On a cache miss the view is looked up in the dialog's root view and stored in the
            // cache, so later switches skip findViewById.
            if (cachedView == null) {
                View rootView = saveBasketDialog.getView();
                if (rootView != null) {
                    cachedView = rootView.findViewById(R.id.refreshLayout);
                    if (cachedView != null) {
                        viewCache.put(R.id.refreshLayout, cachedView);
                        view = cachedView;
                    }
                }
            } else {
                view = cachedView;
            }
            ((SmartRefreshLayout)view).setVisibility(View.VISIBLE);
            // Each switch resets pageNumber: 0 for this option and 1 for rb_new_paper.
            saveBasketDialog.pageNumber = 0;
            ArrayList<IndividualPaperBean> paperList = saveBasketDialog.paperList;
            // A null list counts as empty, so the hint also shows when paperList was never set.
            boolean empty = paperList == null || paperList.isEmpty();
            if (empty) {
                view = saveBasketDialog.hintView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                view = saveBasketDialog.hintView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        } else if (checkedId == R.id.rb_new_paper) {
            // The earlier selection is dropped whenever this option is chosen.
            saveBasketDialog.selectedId = null;
            saveBasketDialog.pageNumber = 1;
            // This branch reads the dialog's refreshLayout field directly instead of going through
            // the view cache.
            view = saveBasketDialog.refreshLayout;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            if ((view = saveBasketDialog.hintView) != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
