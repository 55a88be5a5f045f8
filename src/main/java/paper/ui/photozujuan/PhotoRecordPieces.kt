package paper.ui.photozujuan

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.callalio.common.bean.kt.PhotoRecordBean
import com.callalio.common.bean.kt.PhotoRecordStatus
import kotlinx.coroutines.CoroutineScope

/** A skeleton row that stands for a record while the first page loads: the package's loading row. */
@Composable
fun LazyItemScope.SkeletonItem() = LoadingPlaceholderListLayout()

/** The list's last row: the load-more footer (app.filter2's), a spinner while a page loads, a closing line once the last page is in. */
@Composable
fun LazyItemScope.LoadMoreFooter(isFinish: Boolean, loadingMore: Boolean) =
    with(app.filter2.LoadMoreFooter(!isFinish, rememberUpdatedState(loadingMore))) { this@LoadMoreFooter.invoke() }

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
