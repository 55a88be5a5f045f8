package listener;

import android.view.View;

import adapter.ItemAdapter;

/** Told of a long click on an ItemAdapter's row, with the item's index (header row left out). */
public interface ItemLongClickListener {
    void onItemLongClick(ItemAdapter<?> adapter, View view, int position);
}
