/*
 * Click handler for an English column item that tracks the click and then routes to the English
 * column screen, passing the column's id and a type flag.
 */
package app.adapter2;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.main.bean.ColumnListBean;

import kotlin.jvm.internal.Intrinsics;

import router.RouterHelper;

public final class EnglishColumnClickListener implements View.OnClickListener {
    public final ColumnListBean column;
    public final boolean isSpecialType;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ColumnListBean columnListBean = this.column;
        boolean isSpecialType = this.isSpecialType;
        // The tracking call runs before the null check and navigation, so a click is recorded even
        // if the route fails.
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(columnListBean, "$columnListBean");
        // "english_column_type" is "2" when the item was built as the special type and "0"
        // otherwise; the id is read from the bean at click time, not when the listener is built.
        RouterHelper.getInstance().build("/paper/EnglishColumnActivity").withString("column_id", columnListBean.getColumnId()).withString("english_column_type", isSpecialType ? "2" : "0").navigation();
    }

    public EnglishColumnClickListener(ColumnListBean columnListBean, boolean isSpecialType) {
        this.column = columnListBean;
        this.isSpecialType = isSpecialType;
    }
}
