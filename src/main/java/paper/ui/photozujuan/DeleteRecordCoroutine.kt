/*
 * Deletes one photo record through the repository, then updates the shared PhotoRecordStatus in
 * place: the error text, the success toast, the record list and the date headers. searchKeyword
 * holds the date of the last header shown.
 */
package paper.ui.photozujuan

import com.callalio.common.bean.kt.PhotoRecordBean
import com.callalio.common.bean.kt.PhotoRecordStatus
import kotlinx.coroutines.flow.catch

suspend fun PhotoRecordViewModel.deleteRecord(item: PhotoRecordBean, status: PhotoRecordStatus) {
    kotlin.run {
        paperRepository.deleteRecord(subjectId.value.toString(), item.id)
    }.catch {
        status.dataError.value = it.message ?: ""
    }.collect {
        // A code other than "0" sets the error and returns before the list is touched.
        if (it.code != "0") {
            status.dataError.value = it.msg ?: ""
            return@collect
        } else {
            status.dataError.value=""
        }
        status.successToastWithIcon.value = "删除成功"
        var itemIndex = -1
        run {
            status.recordList.forEachIndexed { index, date ->
                if (date.id == item.id) {
                    itemIndex = index
                    return@run
                }
            }
        }
        // itemIndex stays -1 when no record has the id, so nothing is removed.
        if (status.recordList.size > itemIndex && itemIndex > -1) {
            status.recordList.removeAt(itemIndex)
        }
        // All flags are cleared so that every item is computed again below.
        status.recordList.forEach { item ->
            item.showDate = null
        }
        status.recordList.forEachIndexed { index, item ->
            item.createTime =
                item.createTime.split(" ")[0].replace("-", "/")
            if (item.showDate == null) {
                //刷新或者加载下一页时重新计算
                if ((index == 0 && status.pageIndex.value == 1) || searchKeyword != item.createTime) {
                    searchKeyword = item.createTime //当前列表记录日期
                    item.showDate = true //显示顶部日期
                } else {
                    item.showDate = false //不显示日期
                }
            }
        }
    }
}
