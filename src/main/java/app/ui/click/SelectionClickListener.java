/*
 * Routes an item click from a list adapter to one of five selection handlers picked by kind, and
 * each handler casts owner and adapter to the types it expects. Kinds 0, 1, 2 and the default keep
 * a single choice: a linear scan finds the selected entry (-1 if none), that entry is cleared, the
 * clicked position is marked and both rows are refreshed. Kinds 1 and 2 then pass the filter id,
 * the chosen class and the classes it covers to the popup's onSelect callback and dismiss. Kind 3
 * either fills the second level of a two-level filter or reports a leaf to its listener. The
 * owner's lists are shared state and are changed in place.
 */
package app.ui.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.adapter2.SelectableTextAdapter;
import app.adapter4.FirstFilterAdapter;
import app.filter.ClassFilterPopup;
import app.popup.TwoLevelFilterPopup;
import app.ui.adapter.SpacedTextChoiceAdapter;
import app.ui.adapter.TextChoiceAdapter;

import com.callalio.common.bean.ClassBean;
import com.callalio.common.bean.kt.FilterItemBean;
import com.callalio.common.bean.kt.TextBookVersionBean;
import com.callalio.paper.bean.FilterBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import checks.NullChecks;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import listener.ItemSelectListener;

public final class SelectionClickListener implements ItemSelectListener {
    /**
     * Picks the branch in onItemClick: 0 is the chapter dialog's version list, 1 and 2 are class
     * filter popups, 3 is the two-level filter, and any other value is a plain score list.
     */
    public final int kind;
    /**
     * Object whose state the branch changes; its runtime type must match kind, or the cast in
     * onItemClick throws ClassCastException.
     */
    public final Object owner;
    /**
     * Adapter that receives the refresh calls; the adapter passed to onItemClick is ignored.
     */
    public final BaseQuickAdapter adapter;

    /**
     * The argument order is owner, adapter, kind.
     */
    public SelectionClickListener(Object obj, BaseQuickAdapter itemAdapter, int i) {
        this.kind = i;
        this.owner = obj;
        this.adapter = itemAdapter;
    }

    @Override // listener.ItemSelectListener
    public final void onItemClick(BaseQuickAdapter itemAdapter, View view, int i) {
        FilterItemBean filterItemBean;
        switch (this.kind) {
            case 0:
                ChapterSelectDialog chapterSelectDialog = (ChapterSelectDialog) this.owner;
                TextChoiceAdapter textChoiceAdapter = (TextChoiceAdapter) this.adapter;
                NullChecks.checkNotNullParameter(chapterSelectDialog, "this$0");
                NullChecks.checkNotNullParameter(textChoiceAdapter, "$tbVersionAdapter");
                NullChecks.checkNotNullParameter(view, "view");
                // Finds the first selected version by linear scan; i3 ends as its index, or -1
                // when none is selected. Example: flags [false, true, false] leave i3 = 1.
                Iterator<TextBookVersionBean> it = chapterSelectDialog.currentTextbookVersionList.iterator();
                int i3 = 0;
                while (true) {
                    if (it.hasNext()) {
                        if (it.next().getSelected()) {
                            break;
                        }
                        i3++;
                    } else {
                        i3 = -1;
                        break;
                    }
                }
                // The old selection is cleared first so only one version stays selected. When i
                // equals i3, the same entry is cleared and then set again.
                if (i3 > -1) {
                    chapterSelectDialog.currentTextbookVersionList.get(i3).setSelected(false);
                }
                chapterSelectDialog.currentTextbookVersionList.get(i).setSelected(true);
                TextBookVersionBean textBookVersionBean = chapterSelectDialog.currentTextbookVersionList.get(i);
                NullChecks.checkNotNullExpressionValue(textBookVersionBean, "currentTextbookVersionList[position]");
                chapterSelectDialog.setCurrentVersion(textBookVersionBean);
                // The chapter choice is cleared on every click, even when the clicked version was
                // already selected.
                chapterSelectDialog.selectedChapter = null;
                // Both rows are refreshed so the old highlight is removed and the new one drawn.
                textChoiceAdapter.notifyItemChanged(i3);
                textChoiceAdapter.notifyItemChanged(i);
                Function1 composeFunction = chapterSelectDialog.onVersionSelected;
                TextBookVersionBean textBookVersionBean2 = chapterSelectDialog.currentTextbookVersionList.get(i);
                NullChecks.checkNotNullExpressionValue(textBookVersionBean2, "currentTextbookVersionList[position]");
                // The callback runs after the list and dialog state are updated, so a listener
                // that reads the dialog sees the new version.
                composeFunction.invoke(textBookVersionBean2);
                return;
            case 1:
                ClassFilterPopup classFilterPopup = (ClassFilterPopup) this.owner;
                SpacedTextChoiceAdapter spacedTextChoiceAdapter = (SpacedTextChoiceAdapter) this.adapter;
                int i4 = ClassFilterPopup.DEFAULT_MODE;
                NullChecks.checkNotNullParameter(classFilterPopup, "this$0");
                NullChecks.checkNotNullParameter(spacedTextChoiceAdapter, "$classListAdapter");
                NullChecks.checkNotNullParameter(view, "<anonymous parameter 1>");
                // Same scan as kind 0 over the displayed classes; i5 is -1 when no class is
                // selected.
                Iterator<ClassBean> it2 = classFilterPopup.displayedClasses.iterator();
                int i5 = 0;
                while (true) {
                    if (it2.hasNext()) {
                        if (it2.next().isSelected()) {
                            break;
                        }
                        i5++;
                    } else {
                        i5 = -1;
                        break;
                    }
                }
                // Clicking the class that is already selected only closes the popup, and onSelect
                // is not called.
                if (i5 != i) {
                    if (i5 > -1) {
                        classFilterPopup.displayedClasses.get(i5).setSelected(false);
                    }
                    classFilterPopup.displayedClasses.get(i).setSelected(true);
                    spacedTextChoiceAdapter.notifyItemChanged(i5);
                    spacedTextChoiceAdapter.notifyItemChanged(i);
                    // Collects the classes the choice covers. Example: with displayedClasses [X,
                    // A, B], clicking 0 yields [A, B] and clicking 2 yields [B].
                    ArrayList arrayList = new ArrayList();
                    // The first entry stands for every class after it
                    if (i == 0) {
                        int size = classFilterPopup.displayedClasses.size();
                        for (int i6 = 1; i6 < size; i6++) {
                            arrayList.add(classFilterPopup.displayedClasses.get(i6));
                        }
                    } else {
                        arrayList.add(classFilterPopup.displayedClasses.get(i));
                    }
                    Function3 composeFunction2 = classFilterPopup.onSelect;
                    // Takes the first selected filter item. Its id is passed to onSelect, or an
                    // empty string when no item is selected or its id is null.
                    Iterator<FilterItemBean> it3 = classFilterPopup.filterItems.iterator();
                    while (true) {
                        if (it3.hasNext()) {
                            FilterItemBean next = it3.next();
                            if (next.getSelected()) {
                                filterItemBean = next;
                                break;
                            }
                        } else {
                            filterItemBean = null;
                            break;
                        }
                    }
                    FilterItemBean filterItemBean2 = filterItemBean;
                    String selectedId = filterItemBean2 == null ? null : filterItemBean2.getId();
                    // onSelect receives the filter id, the clicked class entry and the covered
                    // classes, in that order, and then the popup closes.
                    composeFunction2.invoke(selectedId == null ? "" : selectedId, classFilterPopup.displayedClasses.get(i), arrayList);
                    classFilterPopup.dismiss();
                    return;
                }
                classFilterPopup.dismiss();
                return;
            // Same flow as kind 1, for the galriza popup and its SelectableTextAdapter.
            case 2:
                app.galriza.ClassFilterPopup classFilterPopup2 = (app.galriza.ClassFilterPopup) this.owner;
                SelectableTextAdapter selectableTextAdapter = (SelectableTextAdapter) this.adapter;
                int i7 = app.galriza.ClassFilterPopup.DEFAULT_MODE;
                NullChecks.checkNotNullParameter(classFilterPopup2, "this$0");
                NullChecks.checkNotNullParameter(selectableTextAdapter, "$classListAdapter");
                NullChecks.checkNotNullParameter(view, "<anonymous parameter 1>");
                Iterator<ClassBean> it4 = classFilterPopup2.displayedClasses.iterator();
                int i8 = 0;
                while (true) {
                    if (it4.hasNext()) {
                        if (it4.next().isSelected()) {
                            break;
                        }
                        i8++;
                    } else {
                        i8 = -1;
                        break;
                    }
                }
                if (i8 != i) {
                    if (i8 > -1) {
                        classFilterPopup2.displayedClasses.get(i8).setSelected(false);
                    }
                    classFilterPopup2.displayedClasses.get(i).setSelected(true);
                    selectableTextAdapter.notifyItemChanged(i8);
                    selectableTextAdapter.notifyItemChanged(i);
                    ArrayList arrayList2 = new ArrayList();
                    // Position 0 again expands to every later class, and any other position to
                    // itself alone.
                    if (i == 0) {
                        int size2 = classFilterPopup2.displayedClasses.size();
                        for (int i9 = 1; i9 < size2; i9++) {
                            arrayList2.add(classFilterPopup2.displayedClasses.get(i9));
                        }
                    } else {
                        arrayList2.add(classFilterPopup2.displayedClasses.get(i));
                    }
                    Function3 composeFunction3 = classFilterPopup2.onSelect;
                    Iterator<FilterItemBean> it5 = classFilterPopup2.filterItems.iterator();
                    while (true) {
                        if (it5.hasNext()) {
                            FilterItemBean next2 = it5.next();
                            if (next2.getSelected()) {
                                filterItemBean = next2;
                                break;
                            }
                        } else {
                            filterItemBean = null;
                            break;
                        }
                    }
                    FilterItemBean filterItemBean3 = filterItemBean;
                    String selectedId2 = filterItemBean3 == null ? null : filterItemBean3.getId();
                    composeFunction3.invoke(selectedId2 == null ? "" : selectedId2, classFilterPopup2.displayedClasses.get(i), arrayList2);
                    classFilterPopup2.dismiss();
                    return;
                }
                classFilterPopup2.dismiss();
                return;
            case 3:
                TwoLevelFilterPopup twoLevelFilterPopup = (TwoLevelFilterPopup) this.owner;
                FirstFilterAdapter firstFilterAdapter = (FirstFilterAdapter) this.adapter;
                int i10 = TwoLevelFilterPopup.DEFAULT_POSITION;
                NullChecks.checkNotNullParameter(twoLevelFilterPopup, "this$0");
                NullChecks.checkNotNullParameter(firstFilterAdapter, "$firstFilterAdapter");
                NullChecks.checkNotNullParameter(view, "view");
                // Without a listener the click is ignored: no flags change and the popup stays
                // open.
                if (twoLevelFilterPopup.getListener() != null) {
                    // The clicked item is fetched before the loop so the reset below can clear
                    // every item, this one included, and then mark it alone.
                    FilterBean.ItemsBean itemsBean = twoLevelFilterPopup.firstLevelItems.get(i);
                    for (FilterBean.ItemsBean itemsBean2 : twoLevelFilterPopup.firstLevelItems) {
                        // Throws if the list holds a null entry.
                        NullChecks.checkNotNull(itemsBean2);
                        itemsBean2.setSelected(false);
                    }
                    NullChecks.checkNotNull(itemsBean);
                    itemsBean.setSelected(true);
                    // The whole list is refreshed because any item's flag may have changed.
                    firstFilterAdapter.notifyDataSetChanged();
                    // An item with children opens its second level instead of finishing the selection
                    if (itemsBean.getChildren() != null) {
                        Collection children = itemsBean.getChildren();
                        NullChecks.checkNotNullExpressionValue(children, "itemsBean.children");
                        if (!children.isEmpty()) {
                            // secondLevelItems is replaced in place and its adapter refreshed. The
                            // popup stays open and the listener is not called, so the final choice
                            // is made on the second level.
                            twoLevelFilterPopup.secondLevelItems.clear();
                            ArrayList arrayList3 = twoLevelFilterPopup.secondLevelItems;
                            List<FilterBean.ItemsBean> children2 = itemsBean.getChildren();
                            NullChecks.checkNotNullExpressionValue(children2, "itemsBean.children");
                            arrayList3.addAll(children2);
                            twoLevelFilterPopup.secondLevelAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // A leaf item, whose children are null or empty, ends the selection: its id
                    // and placeholder go to the listener, and then the popup closes.
                    int id = itemsBean.getId();
                    String placeholder = itemsBean.getPlaceholder();
                    TwoLevelFilterPopup.OnFirstLevelSelectListener onFirstLevelSelectListener = twoLevelFilterPopup.getListener();
                    NullChecks.checkNotNull(onFirstLevelSelectListener);
                    onFirstLevelSelectListener.onItemSelected(id, placeholder);
                    twoLevelFilterPopup.dismiss();
                    return;
                }
                return;
            default:
                // Here owner is a List of FilterItemBean rather than a host object. The swap
                // matches kind 0, but nothing is reported, and a click on the entry already
                // selected changes nothing.
                List list = (List) this.owner;
                TextChoiceAdapter textChoiceAdapter2 = (TextChoiceAdapter) this.adapter;
                NullChecks.checkNotNullParameter(list, "$scoreList");
                NullChecks.checkNotNullParameter(textChoiceAdapter2, "$scoreRateAdapter");
                NullChecks.checkNotNullParameter(view, "<anonymous parameter 1>");
                Iterator it6 = list.iterator();
                int i11 = 0;
                while (true) {
                    if (it6.hasNext()) {
                        if (((FilterItemBean) it6.next()).getSelected()) {
                            break;
                        }
                        i11++;
                    } else {
                        i11 = -1;
                        break;
                    }
                }
                if (i != i11) {
                    if (i11 > -1) {
                        ((FilterItemBean) list.get(i11)).setSelected(false);
                    }
                    ((FilterItemBean) list.get(i)).setSelected(true);
                    textChoiceAdapter2.notifyItemChanged(i11);
                    textChoiceAdapter2.notifyItemChanged(i);
                    return;
                }
                return;
        }
    }
}
