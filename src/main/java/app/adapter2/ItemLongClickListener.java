/*
 * Long-click handler for one homework row that forwards the row's current position, the last
 * touch-down screen point and the row's bean to the adapter's onProgressChange callback.
 */
package app.adapter2;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.main.bean.HomeworkListDataBean;

import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final HomeworkListAdapter adapter;
    public final BaseViewHolder holder;
    public final HomeworkListDataBean bean;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        HomeworkListAdapter adapter = this.adapter;
        BaseViewHolder holder = this.holder;
        HomeworkListDataBean item = this.bean;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(item, "$item");
        // downX and downY are written by ViewTouchListener in mode 0 on ACTION_DOWN, so this call
        // relies on that listener being attached to the same view. The layout position is read
        // now, so it reflects any moves since binding.
        adapter.onProgressChange.onItemLongClick(holder.getLayoutPosition(), adapter.downX, adapter.downY, item);
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }

    public ItemLongClickListener(HomeworkListAdapter homeworkListAdapter, BaseViewHolder baseViewHolder, HomeworkListDataBean homeworkListDataBean) {
        this.adapter = homeworkListAdapter;
        this.holder = baseViewHolder;
        this.bean = homeworkListDataBean;
    }
}
