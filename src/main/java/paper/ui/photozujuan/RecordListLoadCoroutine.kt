/*
 * Builds the query for one page of photo records and collects the repository flow. Errors go to
 * one handler and responses to another, and both update the shared status.
 */
package paper.ui.photozujuan

import com.callalio.common.bean.kt.PhotoRecordStatus
import kotlinx.coroutines.flow.catch

suspend fun RecordListLoadCoroutine(status:PhotoRecordStatus, flag:Int, subjectId:Int, viewModel:PhotoRecordViewModel){
    val map = HashMap<String, String>()
    map["pageIndex"] = status.pageIndex.value.toString()
    // The page size is fixed at 10, and wholePagetag is sent only when flag is 1.
    map["pageSize"] = "10"
    if (flag == 1) {
        map["wholePagetag"] = "1"
    }
    map["subjectId"] = subjectId.toString() + ""
    val errorHandler = RecordListErrorHandler(status)
    val resultHandler = RecordListResultHandler(status, viewModel)
    // catch sits before collect, so it handles failures from the flow itself, not exceptions
    // thrown inside the result handler.
    viewModel.paperRepository.loadPhotoRecordList(map).catch { errorHandler(it) }.collect(resultHandler)
}
