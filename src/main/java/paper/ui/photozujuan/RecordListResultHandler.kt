/*
 * Applies one record-list response to the shared status. It sets or clears the error, stops both
 * loading flags, cuts each record's creation time down to its date, and marks which records start
 * a new date group. It then replaces or extends the list according to the page index. The view
 * model's searchText holds the last date shown, so grouping carries on across pages.
 */
package paper.ui.photozujuan

import com.callalio.common.bean.PageBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.PhotoRecordBean
import com.callalio.common.bean.kt.PhotoRecordStatus
import kotlinx.coroutines.flow.FlowCollector

class RecordListResultHandler(private val status: PhotoRecordStatus,private val viewModel: PhotoRecordViewModel) : FlowCollector<RetrofitBaseBean<*>> {
    override suspend fun emit(value: RetrofitBaseBean<*>) {
        //成功
        if ("0" == value.code) {
            status.dataError.value = ""
        } else {
            status.dataError.value = value.msg ?: ""
        }
        status.isLoading.value = false
        status.loadingMore.value = false
        // A null data leaves the list and newestRecordListBean unchanged.
        var pageBean: PageBean<PhotoRecordBean>? = value.data as PageBean<PhotoRecordBean>?
        if (pageBean != null) {
            pageBean.list.forEachIndexed { index, item ->
                //创建时间
                val strings =
                    item.createTime.split(" ")
                // Drops the time after the first space and uses slashes, so "yyyy-MM-dd HH:mm"
                // becomes "yyyy/MM/dd".
                item.createTime = strings[0].replace("-", "/")
                // Records that already have a flag keep it and don't update searchText.
                if (item.showDate == null) {
                    // Show the date header on the first item of the first page or whenever the date changes
                    if (index == 0 && status.pageIndex.value == 1 || viewModel.searchText != item.createTime) {
                        viewModel.searchText = item.createTime
                        item.showDate= true
                    } else {
                        item.showDate = false
                    }
                }
            }
            status.newestRecordListBean.value = pageBean
            // Page 1 replaces the list; later pages append to it.
            if (status.pageIndex.value == 1) {
                status.recordList.clear()
                status.recordList.addAll(pageBean.list)
            } else {
                status.recordList.addAll(pageBean.list)
            }
        }
    }
}
