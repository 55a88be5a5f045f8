/*
 * Renders a scrollable feed of photo records in one of three states: skeleton placeholders while
 * loading, an empty illustration when there are no records, and a card list otherwise.
 * PhotoRecordListView reads everything from a PhotoRecordStatus and returns user actions through
 * callbacks. Each card reports taps to its parent as an integer code, and the list turns that code
 * into a detail or delete call. Paging is driven by scroll position, and the first refresh starts
 * once when the view enters composition.
 */
package paper.ui.photozujuan

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callalio.common.bean.kt.PhotoRecordBean
import com.callalio.common.bean.kt.PhotoRecordStatus
import image.CustomImageView
import paper.R
import theme.AppColors
import toast.ToastWithIcon

/**
 * Card with a cropped 150dp image above a footer. Tapping the image sends code 1, the same code as
 * the footer's text link, and footer codes are passed up unchanged.
 */
@Composable
fun PhotoRecordItem(item: PhotoRecordBean, footerClickListener: (Int) -> Unit) {
    val context = LocalContext.current
    Card(
        modifier = Modifier
            .padding(horizontal = 15.dp, vertical = 5.dp)
            .background(AppColors.cardBackground),
        shape = RoundedCornerShape(10.dp),
        elevation = 2.dp
    ) {
        Column {
            Column {
                CustomImageView(
                    item.imgUrl,
                    "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(150.dp)
                        .clickable {
                            footerClickListener(1)
                        },
                    contentScale = ContentScale.Crop
                )
            }
            PhotoRecordFooter { footerClickListener(it) }
        }
    }
}

/**
 * Footer row whose text sends code 1 and whose icon sends code 2. The weighted spacer pushes the
 * icon to the far end of the row.
 */
@Composable
fun PhotoRecordFooter(footerClickListener: (Int) -> Unit) {
    Row(
        modifier = Modifier.padding(15.dp, 0.dp, 15.dp, 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "查看",
            modifier = Modifier.clickable {
                footerClickListener(1)
            },
            color = AppColors.footerTextColor,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = R.drawable.paper_ic_camera),
            contentDescription = "remove",
            modifier = Modifier
                .size(18.dp)
                .clickable {
                    footerClickListener(2)
                }
        )
    }
}

@Composable
fun PhotoRecordListView(
    recordStatus: PhotoRecordStatus,
    bottomListDp: Float,
    refreshing: Boolean = true,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onDelete: (PhotoRecordBean) -> Unit,
    onClickDetail: (String) -> Unit
) {
    val recordList = recordStatus.recordList
    val loadingMore = recordStatus.loadingMore
    // A missing latest page counts as finished, so no load-more fires until a page has arrived
    // that reports finished as false.
    val isFinish = recordStatus.newestRecordListBean.value?.finished ?: true
    val scrollState = rememberLazyListState()
    val isLoading = recordStatus.isLoading.value

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .background(AppColors.listBackground)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // 按不同状态展示不同的view
            if (isLoading) {
                Text(
                    text = "",
                    modifier = Modifier.padding(start = 20.dp, top = 20.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500)
                )
                // Ten skeleton rows stand in for content. Loading is checked first, so it wins
                // over the empty state even when the list is also empty.
                LazyColumn {
                    repeat(10) {
                        item {
                            SkeletonItem()
                        }
                    }
                }
            } else if (recordList.isNullOrEmpty()) {
                // Shown for a null or empty list once loading is over.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.paper_ic_empty_bg),
                        contentDescription = ""
                    )
                    Text(
                        text = "暂无数据",
                        modifier = Modifier.padding(top = 10.dp),
                        color = AppColors.emptyTextColor,
                        fontSize = 16.sp
                    )
                }
            } else {
                val context = LocalContext.current
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(AppColors.listBackground),
                    state = scrollState
                ) {
                    items(recordList) { record ->
                        PhotoRecordItem(record) { type ->
                            when (type) {
                                // Code 1 opens details with the image URL, or an empty string when
                                // the URL is null. Codes other than 1 and 2 are ignored.
                                1 -> onClickDetail(record.imgUrl ?: "")
                                2 -> onDelete(record)
                            }
                        }
                    }
                    // gif的加载/已加载完成的提示
                    item {
                        // This extra last item is the footer, so the lazy list holds
                        // recordList.size + 1 items.
                        LoadMoreFooter(isFinish = isFinish, loadingMore = loadingMore.value)
                    }
                }
                // derivedStateOf wraps the first visible index. Reading its value below during
                // composition makes this branch recompose as the list scrolls.
                val lazyListState = remember { derivedStateOf { scrollState.firstVisibleItemIndex } }
                // 滚动到最后几项时加载下一页
                if (lazyListState.value > recordList.size - 5 && !loadingMore.value && !isLoading && !isFinish) {
                    // Fires once the first visible index passes size - 5; with 20 records, that
                    // happens at index 16. The loading-more, loading and finished flags block the
                    // call while a page is in flight or when no pages remain.
                    onLoadMore()
                }
            }
        }

        // The toast stays up while the status holds non-blank text. The trailing lambda clears
        // that text to blank, which removes the toast on the next recomposition.
        if (recordStatus.successToastWithIcon.value.isNotBlank()) {
            ToastWithIcon(
                showTips = recordStatus.successToastWithIcon.value,
                iconRes = R.drawable.paper_ic_toast_success
            ) {
                recordStatus.successToastWithIcon.value = ""
            }
        }
    }

    // 刷新操作
    LaunchedEffect(key1 = null) {
        // The constant key runs this effect once when the view enters composition, not on each
        // recomposition, so the initial refresh is not repeated.
        onRefresh()
    }
}
