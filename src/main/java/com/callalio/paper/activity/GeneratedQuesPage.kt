package com.callalio.paper.activity

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import app.question.ui.GenerateQuesBaseViewModel
import com.callalio.common.dialog.ChangeQuesDialog
import app.util8.PrefsHelper
import com.callalio.common.bean.Question
import com.callalio.common.view.ZujuanWebView
import html.HtmlTemplateCache
import toast.ToastUtil2

/**
 * Question list of a generated paper (breakdown-table paper, parallel paper): type headers and
 * questions from [viewModel]'s mainStatus, each question with its basket toggle and a link to its
 * detail page, and a bottom bar to add every question to the basket or open the basket.
 * [onGenerate] runs once when the page is first shown (after the basket ids are synced);
 * [onListShown] runs each time a non-empty list is on screen (hosts place their basket float then).
 * [title] is the page title; null shows none (the page sits under its host's own title).
 */
@Composable
fun GeneratedQuesPage(
    viewModel: GenerateQuesBaseViewModel,
    title: String?,
    onGenerate: () -> Unit,
    onListShown: () -> Unit = {}
) {
    val context = LocalContext.current
    val status = viewModel.mainStatus

    LaunchedEffect(Unit) {
        if (PrefsHelper.getBoolean("LOGGED_IN", false)) viewModel.loadBasket(viewModel.subjectId)
        onGenerate()
    }
    // Messages are shown once and cleared, so a recomposition does not repeat them.
    if (status.dataError.value.isNotBlank()) {
        ToastUtil2.show(status.dataError.value)
        status.dataError.value = ""
    }
    // 换一题: once the candidates of the question at changeQuesPosition are in, they are offered
    // in the change dialog; the one picked takes the question's place.
    val changing = status.changeQuesPosition.value
    LaunchedEffect(changing, status.changeQuesRefreshing.value) {
        val host = context as? FragmentActivity
        if (host != null && changing in status.quesList.indices && !status.changeQuesRefreshing.value) {
            ChangeQuesDialog(changing, status.quesList[changing].id.toString(), ArrayList(status.changeQuesList), status.changeQuesHasMore.value) {
                viewModel.onChangeQues(it)
            }.show(host.supportFragmentManager, "changeQues")
        }
    }
    if (status.successToast.value.isNotBlank()) {
        ToastUtil2.show(status.successToast.value)
        status.successToast.value = ""
    }

    Column(Modifier.fillMaxSize().background(Color(0xFFF7F8F9))) {
        if (title != null) {
            Box(Modifier.fillMaxWidth().height(48.dp).background(Color.White), contentAlignment = Alignment.Center) {
                Text(title, color = Color(0xFF333333), fontSize = 17.sp, fontWeight = FontWeight.Bold)
            }
        }
        Box(Modifier.weight(1f).fillMaxWidth()) {
            when {
                status.isLoading.value -> Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                    Text("正在生成试卷…", Modifier.padding(top = 12.dp), color = Color(0xFF999999), fontSize = 14.sp)
                }
                status.quesList.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("暂无试题", color = Color(0xFF999999), fontSize = 14.sp)
                }
                else -> {
                    LaunchedEffect(status.quesList.size) { onListShown() }
                    LazyColumn(Modifier.fillMaxSize()) {
                        itemsIndexed(status.quesList) { _, question ->
                            if (question.isSection) {
                                Text(
                                    "${question.quesTypeNo}、${question.name}",
                                    Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 10.dp),
                                    color = Color(0xFF333333),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            } else {
                                QuestionRow(viewModel, question)
                            }
                        }
                    }
                }
            }
        }
        Divider(color = Color(0xFFEEEEEE))
        Row(Modifier.fillMaxWidth().background(Color.White).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                "全部加入试题篮",
                Modifier.weight(1f).clickable { viewModel.addAllToBasket(context) }.padding(8.dp),
                color = Color(0xFF3081FF),
                fontSize = 15.sp
            )
            Text(
                "试题篮(${status.basketSet.size})",
                Modifier.clickable { viewModel.openBasket(context) }.padding(8.dp),
                color = Color(0xFF333333),
                fontSize = 15.sp
            )
        }
    }
}

@Composable
private fun QuestionRow(viewModel: GenerateQuesBaseViewModel, question: Question) {
    val context = LocalContext.current
    val inBasket = viewModel.mainStatus.basketSet.contains(question.id)
    Column(Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 5.dp).background(Color.White).padding(12.dp)) {
        AndroidView(
            factory = { ctx ->
                ZujuanWebView(ctx, null).apply {
                    overScrollMode = View.OVER_SCROLL_NEVER
                    isVerticalScrollBarEnabled = false
                    tag = question.id
                    loadHtml(bodyHtml(question))
                }
            },
            // The body loads when the view is made, and again only when a swap puts another question here.
            update = { if (it.tag != question.id) { it.tag = question.id; it.loadHtml(bodyHtml(question)) } },
            modifier = Modifier.fillMaxWidth()
        )
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                "查看解析",
                Modifier.clickable { QuesDetailActivity.start(context, question.id.toString(), viewModel.subjectId) },
                color = Color(0xFF666666),
                fontSize = 13.sp
            )
            Spacer(Modifier.weight(1f))
            Text(
                "换一题",
                Modifier.clickable { viewModel.refreshChangeQues(question) }.padding(horizontal = 12.dp, vertical = 6.dp),
                color = Color(0xFF666666),
                fontSize = 13.sp
            )
            Text(
                if (inBasket) "移出试题篮" else "加入试题篮",
                Modifier.background(if (inBasket) Color(0xFFEEEEEE) else Color(0xFF3081FF))
                    .clickable { viewModel.toggleBasket(context, question) }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = if (inBasket) Color(0xFF666666) else Color.White,
                fontSize = 13.sp
            )
            Spacer(Modifier.width(0.dp))
        }
    }
}

/** The question body inside the app's HTML template (read once from preferences), if there is one. */
private fun bodyHtml(question: Question): String {
    var template = HtmlTemplateCache.htmlTemplate
    if (template.isNullOrBlank()) {
        template = PrefsHelper.getString("HTML_TEMPLATE")
        HtmlTemplateCache.htmlTemplate = template
    }
    val body = question.body ?: ""
    return if (!template.isNullOrBlank()) template.replace("{QUES_NO}", "").replace("{QUES_BODY}", body) else body
}
