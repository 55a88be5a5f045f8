package paper.ui.photozujuan

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.callalio.common.bean.kt.PhotoRecordBean
import com.callalio.common.bean.kt.PhotoRecordStatus
import kotlinx.coroutines.CoroutineScope

/** A skeleton row that stands for a record while the first page loads: the package's loading row. */
@Composable
fun LazyItemScope.SkeletonItem() = LoadingPlaceholderListLayout()

/** The list's last row: a spinner while a page loads, a closing line once the last page is in. */
@Composable
fun LoadMoreFooter(isFinish: Boolean, loadingMore: Boolean) {
    Box(modifier = Modifier.fillMaxWidth().padding(10.dp), contentAlignment = Alignment.Center) {
        if (loadingMore) {
            CircularProgressIndicator(color = Color(0xFF2877FF))
        } else if (isFinish) {
            Text(text = "没有更多了", color = Color(0xFF999999), fontSize = 12.sp)
        }
    }
}

/** The list of one tab of the records screen: its status, and what viewing and deleting a record do. */
@Composable
fun PhotoRecordListView(
    status: MutableState<PhotoRecordStatus>,
    bottomListDp: Int,
    refreshing: Boolean,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    onItemClick: (String) -> Unit,
    recommendOptionsClick: (PhotoRecordBean) -> Unit
) = PhotoRecordListView(status.value, bottomListDp.toFloat(), refreshing, onRefresh, onLoadMore, recommendOptionsClick, onItemClick)

private fun recordViewModel(activity: Activity?) = ViewModelProvider(activity as ViewModelStoreOwner)[PhotoRecordViewModel::class.java]

/** Opens the record's photo again: a single question's search results, or a whole page to frame questions on. */
fun itemClick(imgUrl: String, activity: Activity?) {
    val viewModel = recordViewModel(activity)
    if (viewModel.tabIndex.value == 0) OpenPhotoResultAction(activity!!)(imgUrl) else PagePickerLaunchAction(activity!!, viewModel)(imgUrl)
}

/** Asks before deleting the record from the list of the tab shown. */
fun recommedOptionClick(item: PhotoRecordBean, activity: Activity?) {
    val viewModel = recordViewModel(activity)
    if (viewModel.tabIndex.value == 0) RecordItemPrimaryAction(viewModel, activity!!)(item) else RecordItemSecondaryAction(viewModel, activity!!)(item)
}

/** The deletion of [item] as a coroutine block for viewModelScope.launch. */
fun DeleteRecordCoroutine(viewModel: PhotoRecordViewModel, item: PhotoRecordBean, status: PhotoRecordStatus): suspend CoroutineScope.() -> Unit = {
    viewModel.deleteRecord(item, status)
}
