package app.calrario

import android.app.Activity
import android.media.MediaPlayer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.bean.kt.IndividualPaperBean
import com.callalio.paper.activity.QuesDetailActivity

/**
 * Home of the personal bank (个人题库): three tabs — collected questions, saved papers (a folder
 * opens in place), collected specials — each listing the first page loaded by [CalraRioViewModel];
 * "加载更多" at the end of a list asks for the next page. [collectType] picks the tab shown first
 * (0 questions, 1 papers, 2 specials). [mediaPlayer] is the screen's player, released by the
 * activity. The back arrow runs [onBack] and closes the screen.
 */
@Composable
fun CalraRioHomeView(mediaPlayer: MediaPlayer, collectType: Int, onBack: () -> Unit) {
    val viewModel: CalraRioViewModel = viewModel()
    val context = LocalContext.current
    val tabs = listOf("试题", "试卷", "专辑")
    val selected = remember { mutableStateOf(collectType.coerceIn(0, tabs.size - 1)) }
    // The folder whose papers the paper tab shows; null is the top level.
    val folder = remember { mutableStateOf<IndividualPaperBean?>(null) }

    // Each tab loads its first page when it is shown.
    LaunchedEffect(selected.value) {
        when (selected.value) {
            0 -> viewModel.resetAndLoadQues(viewModel.chapterId, viewModel.knowledgeId, viewModel.getCustomTreeId())
            1 -> viewModel.refreshPaperList(folder.value?.id)
            else -> viewModel.refreshQuesList()
        }
    }

    Column(Modifier.fillMaxSize().background(Color(0xFFF5F6F8))) {
        Box(Modifier.fillMaxWidth().height(48.dp).background(Color.White)) {
            Text(
                "返回",
                Modifier.align(Alignment.CenterStart).padding(horizontal = 16.dp).clickable {
                    onBack()
                    (context as? Activity)?.finish()
                },
                color = Color(0xFF333333),
                fontSize = 15.sp
            )
            Text(
                "个人题库",
                Modifier.align(Alignment.Center),
                color = Color(0xFF333333),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        }
        TabRow(selectedTabIndex = selected.value, backgroundColor = Color.White, contentColor = Color(0xFF3081FF)) {
            tabs.forEachIndexed { index, title ->
                Tab(selected = index == selected.value, onClick = { selected.value = index }, text = { Text(title) })
            }
        }
        when (selected.value) {
            0 -> {
                val status = viewModel.quesStatus
                HomeList(
                    loading = status.isLoading.value,
                    rows = status.quesList.map { bean ->
                        HomeRow(
                            HtmlCompat.fromHtml(bean.resource.body ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim(),
                            bean.updateTime
                        ) {
                            QuesDetailActivity.start(context, bean.resource.id.toString(), viewModel.getSubjectIdValue())
                        }
                    },
                    hasMore = status.newestQuesListBean.value?.hasNextPage ?: false
                ) {
                    status.pageIndex.value = status.pageIndex.value + 1
                    viewModel.loadMoreQuesList(null)
                }
            }
            1 -> {
                val status = viewModel.quesStatusAll
                // Inside a folder, a first row leads back to the top level.
                val back = folder.value?.let {
                    listOf(HomeRow("‹ 全部试卷", it.name) {
                        folder.value = null
                        viewModel.refreshPaperList(null)
                    })
                } ?: emptyList()
                HomeList(
                    loading = status.isLoading.value,
                    rows = back + status.paperList.map { paper ->
                        HomeRow(if (paper.folder) "[文件夹] " + paper.name else paper.name, paper.updateTime) {
                            if (paper.folder) {
                                // A folder's papers replace the list, as the folder page shows them.
                                folder.value = paper
                                viewModel.refreshPaperList(paper.id)
                            } else {
                                ARouter.getInstance().build("/paper/PaperDetailActivity")
                                    .withInt("PAPER_ID", paper.id)
                                    .withInt("RESOURCE_TYPE", 3)
                                    .withInt("subject_id", viewModel.getSubjectIdValue())
                                    .navigation()
                            }
                        }
                    },
                    hasMore = status.newestPaperListBean.value?.hasNextPage ?: false
                ) {
                    status.pageIndex.value = status.pageIndex.value + 1
                    viewModel.loadMorePaperList(status.pageIndex.value)
                }
            }
            else -> {
                val status = viewModel.getEliteStatus()
                HomeList(
                    loading = status.isLoading.value,
                    rows = status.eliteList.map { elite ->
                        HomeRow(elite.name ?: "", "") {
                            ARouter.getInstance().build("/paper/EliteCatalogueActivity")
                                .withString("PARENT_ID", elite.id.toString())
                                .navigation()
                        }
                    },
                    hasMore = false
                ) {}
            }
        }
    }
}

private class HomeRow(val title: String, val subtitle: String, val onClick: () -> Unit)

@Composable
private fun HomeList(loading: Boolean, rows: List<HomeRow>, hasMore: Boolean, onLoadMore: () -> Unit) {
    if (loading && rows.isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    if (rows.isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("暂无内容", color = Color(0xFF999999), fontSize = 14.sp)
        }
        return
    }
    LazyColumn(Modifier.fillMaxSize()) {
        items(rows) { row ->
            Column(
                Modifier.fillMaxWidth().background(Color.White).clickable { row.onClick() }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                Text(row.title, color = Color(0xFF333333), fontSize = 15.sp, maxLines = 3, overflow = TextOverflow.Ellipsis)
                if (row.subtitle.isNotEmpty()) {
                    Row(Modifier.padding(top = 6.dp)) {
                        Text(row.subtitle, color = Color(0xFF999999), fontSize = 12.sp)
                    }
                }
            }
            Divider(color = Color(0xFFEEEEEE))
        }
        if (hasMore) {
            item {
                Box(Modifier.fillMaxWidth().clickable { onLoadMore() }.padding(16.dp), contentAlignment = Alignment.Center) {
                    Text("加载更多", color = Color(0xFF3081FF), fontSize = 14.sp)
                }
            }
        }
    }
}
