/*
 * Reacts to a tap on a filter-type row. It moves the selected flag in the popup's filterItems to
 * the tapped position and refreshes the two rows that changed in the type adapter. It then refills
 * the popup's displayedClasses from allClasses, autoClasses or manualClasses according to the
 * tapped item. The popup's lists are shared state read and written here; the listener keeps
 * nothing beyond its constructor arguments. The non-zero branch also resets the class selection to
 * the first class and reports the choice through the popup's onSelect before refreshing the class
 * list adapter.
 */
package app.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callalio.common.bean.ClassBean;
import com.callalio.common.bean.kt.FilterItemBean;

import java.util.ArrayList;
import java.util.Iterator;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.adapter2.SelectableTextAdapter;

import app.ui.adapter.SpacedTextChoiceAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

/**
 * Handles a click in a class filter popup. The type picks which popup and adapter classes the
 * stored references are cast to: 0 for app.filter.ClassFilterPopup, any other value for
 * app.galriza.ClassFilterPopup.
 */
public final class FilterItemClickListener implements OnItemClickListener {
    public final int type;
    /**
     * Popup whose filterItems and class lists are read and changed. It must be the popup class the
     * type selects, or the cast in onItemClick throws ClassCastException.
     */
    public final BasePopupWindow2 owner;
    /**
     * Adapter showing filterItems. Only the previously selected row and the tapped row are
     * refreshed on it.
     */
    public final BaseQuickAdapter classTypeAdapter;
    /**
     * Adapter showing displayedClasses. It gets notifyDataSetChanged once the list has been
     * rebuilt.
     */
    public final BaseQuickAdapter classListAdapter;

    @Override
    public final void onItemClick(BaseQuickAdapter sourceAdapter, View view, int position) {
        int mode = type;
        // Start index for copying displayedClasses. Starting at 1 skips element 0, which onSelect
        // receives as its own argument.
        int start = 1;
        switch (mode) {
            case 0: {
                ClassFilterPopup popup = (ClassFilterPopup) owner;
                RecyclerView.Adapter typeAdapter = (SpacedTextChoiceAdapter) classTypeAdapter;
                RecyclerView.Adapter listAdapter = (SpacedTextChoiceAdapter) classListAdapter;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                Intrinsics.checkNotNullParameter(typeAdapter, "$classTypeAdapter");
                Intrinsics.checkNotNullParameter(listAdapter, "$classListAdapter");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");

                // Index of the currently selected filter item, or -1 if none is selected
                Iterator iterator = popup.filterItems.iterator();
                // The search stops at the first item whose selected is true. For items [false,
                // true, false] it ends with selectedIndex 1. If several items are selected, only
                // the first one found is cleared below.
                int selectedIndex = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        selectedIndex = -1;
                        break;
                    }
                    if (((FilterItemBean) iterator.next()).getSelected()) {
                        break;
                    }
                    selectedIndex = selectedIndex + 1;
                }

                // Tapping the row that is already selected changes nothing and refreshes nothing.
                // When no item is selected (-1), every tap goes on.
                if (selectedIndex != position) {
                    // The guard keeps get from being called with -1 when nothing was selected.
                    if (selectedIndex > -1) {
                        popup.filterItems.get(selectedIndex).setSelected(false);
                    }
                    // position must be a valid index into filterItems, or get throws
                    // IndexOutOfBoundsException.
                    popup.filterItems.get(position).setSelected(true);
                    typeAdapter.notifyItemChanged(selectedIndex);
                    typeAdapter.notifyItemChanged(position);
                    popup.displayedClasses.clear();
                    // Position 0 shows every class. Other positions choose a list by the item's
                    // id, "AUTO" or "MANUAL". Any other id leaves displayedClasses empty.
                    if (position == 0) {
                        popup.displayedClasses.addAll(popup.allClasses);
                    } else {
                        String id = popup.filterItems.get(position).getId();
                        if (Intrinsics.areEqual(id, "AUTO")) {
                            popup.displayedClasses.addAll(popup.autoClasses);
                        } else if (Intrinsics.areEqual(id, "MANUAL")) {
                            popup.displayedClasses.addAll(popup.manualClasses);
                        }
                    }

                    // Copies every displayed class except the first one
                    ArrayList list = new ArrayList();
                    int size = popup.displayedClasses.size();
                    // For displayedClasses [A, B, C] the loop copies B and C. For a size of 0 or 1
                    // the list stays empty.
                    for (; start < size; start++) {
                        list.add(popup.displayedClasses.get(start));
                    }
                    listAdapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                app.galriza.ClassFilterPopup popup = (app.galriza.ClassFilterPopup) owner;
                RecyclerView.Adapter typeAdapter = (SelectableTextAdapter) classTypeAdapter;
                RecyclerView.Adapter listAdapter = (SelectableTextAdapter) classListAdapter;
                int defaultIndex = app.galriza.ClassFilterPopup.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                Intrinsics.checkNotNullParameter(typeAdapter, "$classTypeAdapter");
                Intrinsics.checkNotNullParameter(listAdapter, "$classListAdapter");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");

                // Index of the currently selected filter item, or -1 if none is selected
                Iterator iterator = popup.filterItems.iterator();
                int selectedIndex = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        selectedIndex = -1;
                        break;
                    }
                    if (((FilterItemBean) iterator.next()).getSelected()) {
                        break;
                    }
                    selectedIndex = selectedIndex + 1;
                }

                if (selectedIndex != position) {
                    if (selectedIndex > -1) {
                        popup.filterItems.get(selectedIndex).setSelected(false);
                    }
                    popup.filterItems.get(position).setSelected(true);
                    typeAdapter.notifyItemChanged(selectedIndex);
                    typeAdapter.notifyItemChanged(position);

                    // Every class is cleared, then the first entry of allClasses is marked. After
                    // any type change the class selection is therefore back on the first of all
                    // classes, whichever subset is now displayed.
                    for (ClassBean bean : popup.allClasses) {
                        bean.setSelected(false);
                    }
                    if (!popup.allClasses.isEmpty()) {
                        CollectionsKt.first(popup.allClasses).setSelected(true);
                    }

                    popup.displayedClasses.clear();
                    if (position == 0) {
                        popup.displayedClasses.addAll(popup.allClasses);
                    } else {
                        String id = popup.filterItems.get(position).getId();
                        if (Intrinsics.areEqual(id, "AUTO")) {
                            popup.displayedClasses.addAll(popup.autoClasses);
                        } else if (Intrinsics.areEqual(id, "MANUAL")) {
                            popup.displayedClasses.addAll(popup.manualClasses);
                        }
                    }

                    // Copies every displayed class except the first one
                    ArrayList list = new ArrayList();
                    int size = popup.displayedClasses.size();
                    for (; start < size; start++) {
                        list.add(popup.displayedClasses.get(start));
                    }

                    // onSelect gets the tapped item's id, the first displayed class, and either an
                    // empty list for position 0 or the remaining classes. For example, [A, B, C]
                    // at position 1 gives (id, A, [B, C]). When displayedClasses is empty,
                    // onSelect is not called.
                    if (!popup.displayedClasses.isEmpty()) {
                        popup.onSelect.invoke(
                                popup.filterItems.get(position).getId(),
                                popup.displayedClasses.get(0),
                                position == 0 ? new ArrayList<>() : list
                        );
                    }
                    // The adapter is notified only after onSelect, when called, has run.
                    listAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    /**
     * The type must match the runtime classes of owner and both adapters: 0 for the
     * SpacedTextChoiceAdapter pair, any other value for the SelectableTextAdapter pair.
     */
    public FilterItemClickListener(BasePopupWindow2 owner, BaseQuickAdapter classTypeAdapter, BaseQuickAdapter classListAdapter, int type) {
        this.type = type;
        this.owner = owner;
        this.classTypeAdapter = classTypeAdapter;
        this.classListAdapter = classListAdapter;
    }
}
