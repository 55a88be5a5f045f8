/*
 * Binds each download record to a list row, showing its name, question count with the "题量" prefix,
 * its id with an "ID " prefix and the date part of its creation time with dashes turned into
 * slashes. The constructor also registers four child views so the adapter reports clicks on them.
 */
package app.adapter3;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.common.bean.DownloadRecordResponse;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;



public final class DownloadRecordAdapter extends BaseQuickAdapter {
    public DownloadRecordAdapter(List<DownloadRecordResponse.ListBean> list) {
        // The record list is handed to the base adapter as its data; the first argument is passed
        // through unchanged.
        super(2131493024, list);
        addChildClickViewIds(2131297360, 2131297090, 2131298647, 2131296732);
    }

    @Override 
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        DownloadRecordResponse.ListBean listBean = (DownloadRecordResponse.ListBean) obj;
        ((TextView) baseViewHolder.getView(2131298791)).setText(listBean.getName());
        baseViewHolder.setText(2131298821, "题量" + listBean.getQuesCount()).setText(2131298648, "ID " + listBean.getId());
        String createTime = listBean.getCreateTime();
        if (createTime != null) {
            // Keeps only the text before the first space and then swaps dashes for slashes, so
            // "A-B C" becomes "A-B" and then "A/B".
            createTime = createTime.split(" ")[0];
        } else {
            // A null creation time shows as an empty label instead of throwing.
            createTime = "";
        }
        baseViewHolder.setText(2131298634, createTime.replace("-", "/"));
    }
}
