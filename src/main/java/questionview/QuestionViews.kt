package questionview

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import app.calrario.CalraRioViewModel
import app.calrario.QuesSelectToggle
import app.calrario.uiState
import coil.compose.AsyncImage
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.QuestionDetail

// The parts of a question's card in the personal bank's list: its title line, its stem and its
// answer and analysis.

private fun plain(html: String?) = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()

/** The question's type and difficulty. */
@Composable
fun QuestionTitle(question: Question) {
    Text(listOfNotNull(question.type?.name, question.diff?.name).joinToString("  "), color = Color(0xFF999999), fontSize = 12.sp)
}

/**
 * The stem; a tap hands the question to [onClickWebView]. In the list's edit mode ([editable]) a box before it
 * puts the list's [index]th question in or out of the batch delete's selection (QuesSelectToggle).
 */
@Composable
fun QuestionContent(question: Question, index: Int, editable: Boolean, onClickWebView: (Question) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (editable) {
            val viewModel = viewModel<CalraRioViewModel>()
            val bean = viewModel.uiState.quesList[index]
            val checked = remember(bean) { mutableStateOf(bean.selected) }
            checked.value = viewModel.uiState.selectedQuesList.contains(bean)
            Image(
                painterResource(if (checked.value) 2131231325 else 2131231354), "select",
                Modifier.size(20.dp).clickable(onClick = QuesSelectToggle(bean, viewModel, checked))
            )
        }
        Text(
            plain(question.body),
            Modifier.padding(vertical = 8.dp).clickable { onClickWebView(question) },
            color = Color(0xFF333333),
            fontSize = 15.sp
        )
    }
}

/** The knowledge points, answer and analysis (images) once loaded ([detail]); a user who is not signed in is asked to sign in. */
@Composable
fun QuestionDetailView(editable: Boolean, detail: QuestionDetail?, isLoggedIn: Boolean, onLoginClick: () -> Unit) {
    if (detail == null) return
    if (!isLoggedIn) {
        Text("登录后查看答案解析", Modifier.clickable { onLoginClick() }.padding(vertical = 8.dp), color = Color(0xFF2877FF), fontSize = 14.sp)
        return
    }
    Column(Modifier.padding(vertical = 8.dp)) {
        Text(plain(detail.knowledgeInfo), color = Color(0xFF666666), fontSize = 14.sp)
        AsyncImage(model = detail.answerImg, contentDescription = "answer")
        AsyncImage(model = detail.parseImg, contentDescription = "analysis")
    }
}
