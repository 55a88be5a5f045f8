/*
 * Reacts to item clicks in two selection lists, choosing the branch by the variant fixed at
 * construction. Variant 0 treats data as a list of FilterItemBean and keeps a single selection in
 * the score-rate list. Any other variant treats data as a TextbookPopupWindow: it checks the
 * clicked textbook version, then either fills the textbook list with one local entry or asks the
 * paper API for that version's textbooks.
 */
package app.paper.ui;

import android.view.View;

import com.callalio.common.bean.kt.FilterItemBean;
import com.callalio.paper.bean.TextbookResponse;
import com.callalio.paper.bean.TextbookVersionResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import api.ApiClient;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.ui.adapter.StageVersionAdapter;
import app.ui.adapter.TextChoiceAdapter;
import app.paper.api.PaperApiService;
import app.popup.TextbookPopupWindow;
import app.popup.TextbookRequestCallback;

public final class FilterItemClickListener
    implements OnItemClickListener {
  public final int variant;
  public final Object data;
  public final BaseQuickAdapter adapter;

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    switch (this.variant) {
      case 0: {
        List scoreList = (List) this.data;
        TextChoiceAdapter scoreRateAdapter = (TextChoiceAdapter) this.adapter;
        // index of the currently selected item, -1 if none
        Iterator iterator = scoreList.iterator();
        // Linear scan that stops at the first selected item; when nothing is selected the loop
        // ends with -1.
        int selectedIndex = 0;
        while (true) {
          if (!iterator.hasNext()) {
            selectedIndex = -1;
            break;
          }
          if (((FilterItemBean) iterator.next()).getSelected()) {
            break;
          }
          selectedIndex++;
        }
        // Clicking the row that is already selected changes nothing, so a selection cannot be
        // cleared from here. Example: flags [false, true, false] and a click at 2 give
        // selectedIndex 1, so row 1 is cleared, row 2 is set, and both rows are redrawn.
        if (position != selectedIndex) {
          // Only the first selected item found is cleared, so this relies on at most one item
          // being selected at a time.
          if (selectedIndex > -1) {
            ((FilterItemBean) scoreList.get(selectedIndex)).setSelected(false);
          }
          ((FilterItemBean) scoreList.get(position)).setSelected(true);
          scoreRateAdapter.notifyItemChanged(selectedIndex);
          scoreRateAdapter.notifyItemChanged(position);
        }
        return;
      }
      default: {
        TextbookPopupWindow popup = (TextbookPopupWindow) this.data;
        StageVersionAdapter textbookVersionAdapter = (StageVersionAdapter) this.adapter;
        // All versions are unchecked before the clicked one is checked, so exactly one version
        // ends up checked, and the whole list is redrawn because any row may have changed.
        for (TextbookVersionResponse version : popup.versionList) {
          version.setChecked(false);
        }
        TextbookVersionResponse version = popup.versionList.get(position);
        version.setChecked(true);
        textbookVersionAdapter.notifyDataSetChanged();
        // showAllOption is a boxed Boolean, so a null value is treated as false.
        Boolean showAll = popup.showAllOption;
        // Only when the all option is enabled and the version id is 0 is the list built locally
        // with no network call.
        if (showAll != null && showAll && version.getId() == 0) {
          popup.textbookList.clear();
          // Same list object that was just cleared, so afterwards it holds only the one entry
          // below.
          ArrayList textbooks = popup.textbookList;
          // "all textbooks" entry
          TextbookResponse allTextbooks = new TextbookResponse();
          allTextbooks.setId(0);
          allTextbooks.setName("\u5168\u90e8\u6559\u6750");
          allTextbooks.setPid(0);
          allTextbooks.setChecked(false);
          textbooks.add(allTextbooks);
          popup.textbookAdapter.notifyDataSetChanged();
        } else {
          // The result is handled asynchronously by a TextbookRequestCallback tied to this popup.
          int id = version.getId();
          ApiClient.INSTANCE.create(PaperApiService.class).getTextbookList(id)
              .subscribe(new TextbookRequestCallback(popup));
        }
        return;
      }
    }
  }

  public FilterItemClickListener(Object data, BaseQuickAdapter adapter, int variant) {
    this.variant = variant;
    this.data = data;
    this.adapter = adapter;
  }
}
