/*
 * Click handler that tracks the click and opens the English reading detail screen at index 0,
 * passing the column id, its paper ids and a type flag.
 */
package app.adapter2;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.main.bean.ColumnListBean;

import collectionutils.PaperSourceUtils;

import kotlin.jvm.internal.Intrinsics;

import router.RouterHelper;

public final class EnglishReadFirstClickListener implements View.OnClickListener {
    public final ColumnListBean column;
    public final boolean isSpecialType;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ColumnListBean columnListBean = this.column;
        boolean isSpecialType = this.isSpecialType;
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(columnListBean, "$columnListBean");
        // Same route as EnglishReadDetailClickListener, except that the index is 0 and the ids go
        // through ColumnPageIdMapper2. The type is "2" for special items and "0" otherwise.
        RouterHelper.getInstance().build("/paper/EnglishReadDetailActivity").withString("column_id", columnListBean.getColumnId()).withInt("index", 0).withString("PAPER_IDS", PaperSourceUtils.joinToString(columnListBean.getPaperList(), ",", null, null, ColumnPageIdMapper2.INSTANCE, 30)).withString("english_column_type", isSpecialType ? "2" : "0").navigation();
    }

    public EnglishReadFirstClickListener(ColumnListBean columnListBean, boolean isSpecialType) {
        this.column = columnListBean;
        this.isSpecialType = isSpecialType;
    }
}
