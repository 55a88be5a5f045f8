package app.calrario

import android.app.Activity
import android.content.Intent
import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import com.callalio.paper.activity.IndividualFolderHomeActivity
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.callalio.paper.bean.UserBankFolderPaperBody
import com.sobot.chat.utils.ToastUtil
import app.playback.CodeRegistry
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.QuesBasketBody
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import androidx.lifecycle.viewModelScope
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
import androidx.compose.foundation.lazy.rememberLazyListState
import app.viewmodel.RiskViewModel
import com.callalio.common.bean.kt.IndividualPaperBean
import com.callalio.common.bean.IndividualEliteBean
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.bean.kt.TextBookBean
import com.callalio.common.bean.kt.WrongQuesChapterBean
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import app.compose.CommonToolbarView
import app.filter2.ChapterList
import app.filter2.ExpandIndexSetter
import app.filter2.FilterList
import app.filter2.showFilterList
import app.util.TitleFormatter
import app.paper.repository.collectKnowledges
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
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
    val scope = rememberCoroutineScope()
    val tabs = arrayOf("试题", "试卷", "专辑")
    val pagerState = rememberPagerState(collectType.coerceIn(0, tabs.size - 1))

    // Each tab loads its first page when it is shown.
    LaunchedEffect(pagerState.currentPage) {
        when (pagerState.currentPage) {
            0 -> viewModel.resetAndLoadQues(viewModel.chapterId, viewModel.knowledgeId, viewModel.getCustomTreeId())
            1 -> viewModel.refreshPaperList(null)
            else -> viewModel.refreshQuesList()
        }
    }

    // The view model's success messages show once each.
    val toast = if (pagerState.currentPage == 1) viewModel.quesStatusAll.successToastWithIcon else viewModel.quesStatus.successToastWithIcon
    LaunchedEffect(toast.value) {
        if (toast.value.isNotBlank()) {
            ToastUtil.showToast(context, toast.value)
            toast.value = ""
        }
    }
    Column(Modifier.fillMaxSize().background(Color(0xFFF5F6F8))) {
        // The shared toolbar: its back arrow runs onBack and closes the screen.
        CommonToolbarView(title = "个人题库", backClickListener = {
            onBack()
            (context as? Activity)?.finish()
        })
        // The tab row over the pager: a tab's tap scrolls to its page.
        TabRow(selectedTabIndex = pagerState.currentPage, backgroundColor = Color.White, contentColor = Color(0xFF3081FF)) {
            ChapterListContent(16.sp, 15.sp, tabs, pagerState, scope)()
        }
        HorizontalPager(tabs.size, state = pagerState) { page ->
        Column(Modifier.fillMaxSize()) {
        when (page) {
            0 -> {
                QuesFilterBar(viewModel)
                val status = viewModel.quesStatus
                val editing = viewModel.isEdit.value
                val chapterViewModel: IndividualChapterViewModel = viewModel()
                val riskViewModel: RiskViewModel = viewModel()
                // The nodes of the user's own tree, where the list's move puts a question.
                LaunchedEffect(Unit) { LoadUserDefinedTreeSuspend(chapterViewModel, viewModel.userId.value, viewModel.getSubjectIdValue())() }
                Row(Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Text(
                        if (editing) "完成" else "批量删除",
                        Modifier.clickable {
                            status.selectedQuesList.clear()
                            viewModel.isEdit.value = !editing
                        },
                        color = Color(0xFF3081FF),
                        fontSize = 14.sp
                    )
                }
                // The question the list's move picked (its footer sets it), filed under the node tapped.
                if (viewModel.selectedQuesId.value != 0) {
                    Column(Modifier.fillMaxWidth().background(Color.White)) {
                        fun withChildren(nodes: List<ChapterBean>): List<ChapterBean> = nodes.flatMap { listOf(it) + withChildren(it.children) }
                        withChildren(chapterViewModel.moveInfo.targets).forEach { node ->
                            Text(
                                "移到 " + node.name,
                                Modifier.fillMaxWidth().clickable {
                                    viewModel.treeId.value = node.id
                                    scope.launch {
                                        userDefinedTreeQuesCoroutine(viewModel)
                                        viewModel.quesId.value = 0
                                    }
                                }.padding(horizontal = 16.dp, vertical = 8.dp),
                                color = Color(0xFF333333),
                                fontSize = 14.sp
                            )
                        }
                        Text("取消移动", Modifier.clickable { viewModel.quesId.value = 0 }.padding(16.dp, 8.dp), color = Color(0xFF999999), fontSize = 14.sp)
                    }
                }
                // The list of the collected questions, its footer's actions and its edit bar.
                CalraRioListView(
                    listState = rememberLazyListState(),
                    viewModel = viewModel,
                    inspectionViewModel = chapterViewModel,
                    mediaPlayer = mediaPlayer,
                    playClickListener = { index, playing, _ -> viewModel.updateAudioPlayback(index, playing, mediaPlayer) },
                    isLoggedIn = viewModel.isLoggedIn(),
                    onClickWebView = { question -> QuesDetailActivity.start(context, question.id.toString(), viewModel.getSubjectIdValue()) },
                    footerClickListener = QuestionActionHandler(mediaPlayer, riskViewModel, viewModel, context, chapterViewModel),
                    onLoginClick = { ARouter.getInstance().build("/login/LoginByMobileActivity").navigation() }
                )
            }
            1 -> {
                val status = viewModel.quesStatusAll
                // The folder or paper named, or to be named: null for a new folder.
                val naming = remember { mutableStateOf<IndividualPaperBean?>(null) }
                val showName = remember { mutableStateOf(false) }
                RenameDialog(
                    show = showName,
                    title = if (naming.value == null) "新建文件夹" else if (naming.value!!.folder) "文件夹重命名" else "试卷重命名",
                    name = naming.value?.name ?: "",
                    noRenameTip = "请输入文件夹名称",
                    choiceRenameType = naming.value?.id ?: 0,
                    cancelClick = { showName.value = false },
                    saveClick = { id, name ->
                        if (name.isEmpty()) {
                            ToastUtil.showToast(context, "请输入文件夹名称")
                        } else {
                            showName.value = false
                            if (naming.value?.folder == false) viewModel.renamePaper(id ?: 0, name) else viewModel.addOrUpdateFolder(id ?: 0, name)
                        }
                    }
                )
                Text(
                    "+ 新建文件夹",
                    Modifier.fillMaxWidth().background(Color.White).clickable {
                        naming.value = null
                        showName.value = true
                    }.padding(horizontal = 16.dp, vertical = 12.dp),
                    color = Color(0xFF3081FF),
                    fontSize = 15.sp
                )
                val selectAll = remember { mutableStateOf(false) }
                // The paper list (its rows: PaperItemsRenderer), a page more on request.
                LazyColumn(Modifier.fillMaxSize()) {
                    PaperListContent(status.paperList, viewModel, context, { index, _ ->
                        naming.value = status.paperList[index]
                        showName.value = true
                    }, false, selectAll)(this)
                    if (status.newestPaperListBean.value?.hasNextPage == true) {
                        item {
                            LoadMoreRow {
                                status.pageIndex.value = status.pageIndex.value + 1
                                viewModel.loadMorePaperList(status.pageIndex.value)
                            }
                        }
                    }
                }
            }
            else -> {
                val status = viewModel.getEliteStatus()
                if (status.isLoading.value && status.eliteList.isEmpty()) {
                    HomeList(loading = true, rows = emptyList(), hasMore = false) {}
                } else if (status.eliteList.isEmpty()) {
                    HomeList(loading = false, rows = emptyList(), hasMore = false) {}
                } else {
                    LazyColumn(Modifier.fillMaxSize(), content = EliteListContent(status.eliteList, viewModel, status.finished.value, status.loadingMore))
                }
            }
        }
        }
        }
    }
}

/**
 * How the collected questions are narrowed: all of them, or those of a chapter of a textbook, of a
 * knowledge point, or of a node of the user's own tree. The bar is
 * [showFilterList] with the node picked in its place; tapped, it opens the modes over the
 * panels: the textbook's versions, textbooks and chapter tree ([FilterList]) or the
 * tree of knowledge points or of the user's own nodes ([ChapterList]). A node tapped reloads the
 * questions through [CalraRioViewModel.resetAndLoadQues].
 */
@Composable
private fun QuesFilterBar(viewModel: CalraRioViewModel) {
    val filter = viewModel.famousFilterStatus
    val modes = listOf("全部", "章节", "知识点", "我的目录")
    val mode = remember { mutableStateOf(0) }
    val title = remember { mutableStateOf("知识点/章节") }
    val showChapters = remember { mutableStateOf(true) }
    val showBooks = remember { mutableStateOf(false) }
    val knowledge = remember { mutableStateListOf<ChapterBean>() }
    // The bank's own count of each chapter or point, by the list request's key and the node's id.
    val counts = remember { mutableStateMapOf<String, Int>() }
    val picked = remember { mutableStateOf<WrongQuesChapterBean?>(null) }
    // The chapter picker: its view model loads the versions, a version's textbooks and a
    // textbook's chapter tree (its handlers pick them), and holds the user's own tree (loaded with the page).
    val picker: IndividualChapterViewModel = androidx.lifecycle.viewmodel.compose.viewModel()
    val state = picker.chapterState
    val subjectId = viewModel.getSubjectIdValue()
    LaunchedEffect(mode.value) {
        if (mode.value == 1 && state.versions.isEmpty()) picker.loadTextBookVersions(subjectId)
        if (mode.value == 2 && knowledge.isEmpty()) {
            // The whole tree at once (collectKnowledges, not lazy).
            val loaded = runCatching {
                @Suppress("UNCHECKED_CAST")
                (flow<RetrofitBaseBean<*>> { viewModel.paperRepository.collectKnowledges(subjectId.toString(), "0", false, this) }.first().data as List<ChapterBean>?).orEmpty()
            }.getOrDefault(emptyList())
            knowledge.addAll(loaded)
        }
    }
    // The chapter and point trees come from the general endpoints, which count nothing: each node's count is the
    // bank's, the total of its question list for the node (and the nodes below it).
    LaunchedEffect(mode.value, state.chapters.toList(), knowledge.size) {
        val key = if (mode.value == 1) "chapters" else "knowledges"
        fun all(list: List<ChapterBean>): List<ChapterBean> = list.flatMap { listOf(it) + all(it.children) }
        for (node in if (mode.value == 1) all(state.chapters) else if (mode.value == 2) knowledge.toList() else emptyList()) {
            val query = hashMapOf<String, Any>("subjectId" to subjectId, key to node.id, "pageIndex" to 1, "pageSize" to 1)
            runCatching { viewModel.paperRepository.loadCalraRioList(query).first().data?.total }
                .onFailure { if (it is CancellationException) throw it }
                .onSuccess { counts[key + node.id] = it ?: 0 }
        }
    }
    // The textbook picked (the first of a version once its textbooks load) shows its chapters.
    LaunchedEffect(state.textbookId.value) {
        if (state.textbookId.value.isNotEmpty()) picker.loadChapters(state.textbookId.value)
    }
    // The picker's trees as the panels take them, every level open.
    fun tree(list: List<ChapterBean>, key: String = "chapters"): List<WrongQuesChapterBean> =
        list.map { WrongQuesChapterBean(counts[key + it.id] ?: it.quesCount, leaf = it.children.isEmpty(), id = it.id, name = it.name, expand = true, children = tree(it.children, key)) }
    // The whole tree of knowledge points, every level open.
    fun below(pid: String): List<WrongQuesChapterBean> = knowledge.filter { it.pid == pid }.map {
        val children = below(it.id)
        WrongQuesChapterBean(counts["knowledges" + it.id] ?: it.quesCount, leaf = children.isEmpty(), id = it.id, name = it.name, expand = true, children = children)
    }
    val nodes = when (mode.value) {
        1 -> tree(state.chapters)
        2 -> below("0")
        3 -> tree(picker.textbookState.definedTreeList, "customTree")
        else -> emptyList()
    }
    val versions = state.versions
    val books = state.textBooks
    val book = state.textbookId
    val bookName = books.firstOrNull { it.id == book.value }?.name ?: ""
    // The node picked (a chapter, a knowledge point or a node of the tree) narrows the list; the
    // view model clears the other two. The textbook's own top node stands for the whole textbook.
    val pick = { node: WrongQuesChapterBean? ->
        picked.value = node
        title.value = node?.name ?: bookName
        filter.filterExpandIndex.value = -1
        when (mode.value) {
            1 -> viewModel.resetAndLoadQues(node?.id ?: book.value, null, null)
            2 -> viewModel.resetAndLoadQues(null, node?.id, null)
            else -> viewModel.resetAndLoadQues(null, null, node?.id)
        }
    }
    showFilterList(filter.normalFilterList, title.value, filter.filterExpandIndex.value, ExpandIndexSetter(filter.filterExpandIndex))
    if (filter.filterExpandIndex.value == if (filter.normalFilterList.isEmpty()) 0 else 1) {
        Row(Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 8.dp)) {
            modes.forEachIndexed { index, name ->
                Text(
                    name,
                    Modifier.clickable {
                        mode.value = index
                        if (index == 0) {
                            picked.value = null
                            title.value = "知识点/章节"
                            filter.filterExpandIndex.value = -1
                            // 全部: no chapter, point or tree stays stored for a later reload (after a move)
                            viewModel.setChapterId("")
                            viewModel.setKnowledgeId("")
                            viewModel.setCustomTreeId("")
                            viewModel.resetAndLoadQues(null, null, null)
                        }
                    }.padding(8.dp),
                    color = if (mode.value == index) Color(0xFF3081FF) else Color(0xFF666666),
                    fontSize = 14.sp
                )
            }
        }
        Box(Modifier.fillMaxWidth().heightIn(max = 360.dp).background(Color.White)) {
            when (mode.value) {
                1 -> FilterList(
                    showChapters.value, nodes, picked.value?.name ?: bookName, book.value, { showChapters.value = !showChapters.value },
                    TitleFormatter.format(versions.firstOrNull { it.id == state.versionId.value }?.name ?: "", bookName), { showChapters.value = !showChapters.value },
                    books.firstOrNull { it.id == book.value } ?: TextBookBean(0, "", "", false), picked.value, {},
                    versions, books, { it.id == state.versionId.value }, { it.id == book.value },
                    TextBookVersionSelectHandler(picker),
                    {
                        // The pick of a textbook: its chapters, and the questions of the whole textbook.
                        SelectTextBookLambda(picker, viewModel, showChapters, showBooks)(it)
                        picked.value = null
                        title.value = it.name
                    },
                    pick
                )
                2, 3 -> ChapterList(picked.value, nodes, {}, pick, true) {}
            }
        }
    }
    Divider(color = Color(0xFFEEEEEE))
}

/**
 * The home view as the activity's content lambda (CalraRioPlaybackLambda) calls it: in the form it
 * is compiled to, with the composer and the change flags.
 */
@JvmName("CalraRioHomeViewComposed")
fun CalraRioHomeView(mediaPlayer: MediaPlayer, collectType: Int, onBack: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { CalraRioHomeView(mediaPlayer, collectType, onBack) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/** A collected special (专辑): a tap opens its catalogue. */
@Composable
fun EliteItemContent(item: IndividualEliteBean, viewModel: CalraRioViewModel) {
    Column(
        Modifier.fillMaxWidth().background(Color.White).clickable {
            ARouter.getInstance().build("/paper/EliteCatalogueActivity")
                .withString("PARENT_ID", item.id.toString())
                .navigation()
        }.padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(item.name ?: "", color = Color(0xFF333333), fontSize = 15.sp)
    }
    Divider(color = Color(0xFFEEEEEE))
}

/** A paper of the bank opens its detail. */
internal fun openPaper(viewModel: CalraRioViewModel, paper: IndividualPaperBean) {
    ARouter.getInstance().build("/paper/PaperDetailActivity")
        .withInt("PAPER_ID", paper.id)
        .withInt("RESOURCE_TYPE", 3)
        .withInt("subject_id", viewModel.getSubjectIdValue())
        .navigation()
}

/** A paper the user composed (it has its composition's id) is edited on in the composition centre. */
internal fun editAction(viewModel: CalraRioViewModel, paper: IndividualPaperBean): List<Pair<String, () -> Unit>> =
    if (paper.sfId.isEmpty()) emptyList() else listOf("继续编辑" to { viewModel.editPaper(paper.sfId, paper.id) })

internal class HomeRow(
    val title: String,
    val subtitle: String,
    val actions: List<Pair<String, () -> Unit>> = emptyList(),
    val onClick: () -> Unit
)

@Composable
internal fun HomeList(loading: Boolean, rows: List<HomeRow>, hasMore: Boolean, onLoadMore: () -> Unit) {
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
        items(rows) { row -> HomeRowView(row) }
        if (hasMore) {
            item { LoadMoreRow(onLoadMore) }
        }
    }
}

@Composable
internal fun LoadMoreRow(onLoadMore: () -> Unit) {
    Box(Modifier.fillMaxWidth().clickable { onLoadMore() }.padding(16.dp), contentAlignment = Alignment.Center) {
        Text("加载更多", color = Color(0xFF3081FF), fontSize = 14.sp)
    }
}

@Composable
internal fun HomeRowView(row: HomeRow) {
    Column(
        Modifier.fillMaxWidth().background(Color.White).clickable { row.onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(row.title, color = Color(0xFF333333), fontSize = 15.sp, maxLines = 3, overflow = TextOverflow.Ellipsis)
        if (row.subtitle.isNotEmpty() || row.actions.isNotEmpty()) {
            Row(Modifier.padding(top = 6.dp)) {
                Text(row.subtitle, Modifier.weight(1f), color = Color(0xFF999999), fontSize = 12.sp)
                row.actions.forEach { (name, action) ->
                    Text(name, Modifier.clickable { action() }.padding(start = 16.dp), color = Color(0xFF3081FF), fontSize = 13.sp)
                }
            }
        }
    }
    Divider(color = Color(0xFFEEEEEE))
}

/**
 * A row of the bank's paper list (PaperListContent): a folder opens its page, a paper its detail;
 * either is renamed through [onItemClick] (its place and name) or deleted after asking
 * (DeleteConfirmAction, which reloads the page the row stood on); a paper the user composed is
 * edited on.
 */
fun PaperItemsRenderer(
    papers: List<IndividualPaperBean>,
    viewModel: CalraRioViewModel,
    context: Context,
    onItemClick: (Int, String) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val paper = papers[index]
    val actions = editAction(viewModel, paper) + listOf(
        "重命名" to { onItemClick(index, paper.name) },
        "删除" to { DeleteConfirmAction(index, viewModel, context)(paper.id, paper.folder) }
    )
    HomeRowView(HomeRow(if (paper.folder) "[文件夹] " + paper.name else paper.name, paper.updateTime, actions) {
        if (paper.folder) {
            // A folder opens its own page.
            context.startActivity(Intent(context, IndividualFolderHomeActivity::class.java).putExtra("folder_bean", paper))
        } else {
            openPaper(viewModel, paper)
        }
    })
}

/** The paper list's last row: room for the edit bar while the list is [editable]. */
fun ActivityLauncher(editable: Boolean, selectAllState: MutableState<Boolean>): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(if (editable) 56.dp else 16.dp))
}
