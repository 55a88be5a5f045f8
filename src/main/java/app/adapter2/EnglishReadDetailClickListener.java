/*
 * Click handler that tracks the click and opens the English reading detail screen for a column at
 * index 1, passing the column id, its paper ids and a type flag.
 */
package app.adapter2;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.main.bean.ColumnListBean;

import collectionutils.PaperSourceUtils;

import kotlin.jvm.internal.Intrinsics;

import router.RouterHelper;

public final class EnglishReadDetailClickListener implements View.OnClickListener {
    public final ColumnListBean column;
    public final boolean isSpecialType;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ColumnListBean columnListBean = this.column;
        boolean isSpecialType = this.isSpecialType;
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(columnListBean, "$columnListBean");
        // PAPER_IDS comes from PaperSourceUtils.joinToString over the column's paper list with ","
        // and ColumnPageIdMapper. The index is fixed at 1, where EnglishReadFirstClickListener
        // uses 0, and the type is "2" for special items, else "0".
        RouterHelper.getInstance().build("/paper/EnglishReadDetailActivity").withString("column_id", columnListBean.getColumnId()).withInt("index", 1).withString("PAPER_IDS", PaperSourceUtils.joinToString(columnListBean.getPaperList(), ",", null, null, ColumnPageIdMapper.INSTANCE, 30)).withString("english_column_type", isSpecialType ? "2" : "0").navigation();
    }

    public EnglishReadDetailClickListener(ColumnListBean columnListBean, boolean isSpecialType) {
        this.column = columnListBean;
        this.isSpecialType = isSpecialType;
    }
}
