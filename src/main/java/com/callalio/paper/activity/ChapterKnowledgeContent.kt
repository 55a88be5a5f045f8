package com.callalio.paper.activity

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import api.ApiClient
import app.ixrerix.InspectionScopeViewModel
import app.paper.api.PaperApiService
import app.playback.awaitResult
import cache.ChapterCache
import com.callalio.common.bean.kt.ChapterBean
import kotlinx.coroutines.launch
import toast.ToastUtil2
import java.util.ArrayList

/**
 * The smart paper's scope picker: by chapters (a textbook version, a textbook, its chapter tree)
 * or by knowledge points (the subject's tree); checking a node checks what is under it. 确定
 * hands the topmost checked nodes back to IxreRixActivity (ChapterCache and the result extras).
 */
@Composable
fun ChapterKnowledgeComposable(viewModel: InspectionScopeViewModel) {
    val activity = LocalContext.current as Activity
    val api = ApiClient.instance.create(PaperApiService::class.java)
    val chapters = viewModel.getChapterStatus()
    val knowledge = viewModel.getKnowledgeStatus()
    val subjectId = viewModel.subjectId.value.toString()
    LaunchedEffect(Unit) {
        try {
            val versions = api.getTextbookVersionBeans(subjectId).awaitResult().data ?: emptyList()
            chapters.textBookVersionList.clear()
            chapters.textBookVersionList.addAll(versions)
            val version = versions.firstOrNull { it.name == chapters.selectedVersion.value } ?: versions.firstOrNull()
            if (version != null) chooseVersion(viewModel, version.id, version.name)
            if (knowledge.knowledgeList.isEmpty()) viewModel.loadKnowledge()
        } catch (e: Exception) {
            ToastUtil2.show(e.message)
        }
    }
    Column(Modifier.fillMaxSize().background(Color.White)) {
        Row(Modifier.fillMaxWidth()) {
            listOf("按章节", "按知识点").forEachIndexed { index, title ->
                Box(Modifier.weight(1f).clickable { viewModel.selectedIndex.value = index }.padding(12.dp), contentAlignment = Alignment.Center) {
                    Text(title, color = if (viewModel.selectedIndex.value == index) Color(0xFF3081FF) else Color(0xFF666666), fontSize = 15.sp)
                }
            }
        }
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 15.dp)) {
            if (viewModel.selectedIndex.value == 1) {
                knowledge.knowledgeList.forEach { Node(it, knowledge.checkedKnowledgeList) { node -> viewModel.toggleKnowledgeCheck(node) } }
            } else {
                Row {
                    chapters.textBookVersionList.forEach { version ->
                        Option(version.name, version.name == chapters.selectedVersion.value) { chooseVersion(viewModel, version.id, version.name) }
                    }
                }
                Row {
                    chapters.textbookList.forEach { book ->
                        Option(book.name, book.name == chapters.selectedTextBook.value) { chooseTextbook(viewModel, book.id, book.name) }
                    }
                }
                chapters.chapterList.forEach { Node(it, chapters.checkedChapterList) { node -> viewModel.toggleChapterCheck(node) } }
            }
        }
        Box(
            Modifier.fillMaxWidth().background(Color(0xFF3081FF)).clickable {
                val knowledgeTab = viewModel.selectedIndex.value == 1
                val checked = if (knowledgeTab) knowledge.checkedKnowledgeList else chapters.checkedChapterList
                // the topmost checked nodes: those whose parent is not checked as well
                ChapterCache.showChapters = ArrayList(checked.filter { node -> checked.none { it.id == node.parentNode?.id } })
                ChapterCache.textbookChapters = ArrayList(chapters.chapterList)
                ChapterCache.areaChapters = ArrayList(knowledge.knowledgeList)
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("tab_index", viewModel.selectedIndex.value)
                        .putExtra("selected_textbook_version", chapters.selectedVersion.value)
                        .putExtra("selected_textbook", chapters.selectedTextBook.value)
                )
                activity.finish()
            }.padding(vertical = 14.dp),
            contentAlignment = Alignment.Center
        ) {
            Text("确定", color = Color.White, fontSize = 16.sp)
        }
    }
}

private suspend fun chooseVersion(viewModel: InspectionScopeViewModel, id: String, name: String) {
    val status = viewModel.getChapterStatus()
    status.selectedVersion.value = name
    val books = ApiClient.instance.create(PaperApiService::class.java).getTextbooks(id).awaitResult().data ?: emptyList()
    // a later choice wins over an answer still on its way
    if (status.selectedVersion.value != name) return
    status.textbookList.clear()
    status.textbookList.addAll(books)
    val book = books.firstOrNull { it.name == status.selectedTextBook.value } ?: books.firstOrNull()
    if (book != null) chooseTextbook(viewModel, book.id, book.name)
}

private suspend fun chooseTextbook(viewModel: InspectionScopeViewModel, id: String, name: String) {
    val status = viewModel.getChapterStatus()
    status.selectedTextBook.value = name
    val nodes = ApiClient.instance.create(PaperApiService::class.java).getTextbookChapters(id).awaitResult().data ?: emptyList()
    if (status.selectedTextBook.value != name) return
    status.checkedChapterList.clear()
    status.chapterList.clear()
    status.chapterList.addAll(tree(nodes))
}

/** A flat list (each node naming its parent in pid) as trees. */
private fun tree(nodes: List<ChapterBean>): List<ChapterBean> {
    nodes.forEach { node ->
        node.children = ArrayList(nodes.filter { it.pid == node.id })
        node.children.forEach { it.parentNode = node; it.level = node.level + 1 }
    }
    return nodes.filter { node -> nodes.none { it.id == node.pid } }
}

@Composable
private fun Option(text: String, selected: Boolean, onClick: suspend () -> Unit) {
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    Text(
        text,
        Modifier.padding(end = 8.dp, top = 8.dp).background(if (selected) Color(0xFF3081FF) else Color(0xFFF0F1F3))
            .clickable { scope.launch { onClick() } }.padding(horizontal = 12.dp, vertical = 6.dp),
        color = if (selected) Color.White else Color(0xFF333333),
        fontSize = 13.sp
    )
}

@Composable
private fun Node(node: ChapterBean, checked: List<ChapterBean>, onToggle: (ChapterBean) -> Unit) {
    val on = checked.any { it.id == node.id }
    Row(Modifier.fillMaxWidth().clickable { onToggle(node) }.padding(start = (node.level * 16).dp, top = 8.dp, bottom = 8.dp)) {
        Text(if (on) "☑ " + node.name else "☐ " + node.name, color = Color(0xFF333333), fontSize = 14.sp)
    }
    node.children.forEach { Node(it, checked, onToggle) }
}
