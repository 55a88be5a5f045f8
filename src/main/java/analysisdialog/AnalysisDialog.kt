package analysisdialog

import action.PayHelper
import analysis.AnalysisViewModel
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import com.callalio.common.view.CommonAnswerInfo
import com.callalio.common.view.ZujuanWebView

/**
 * The analysis of [viewModel]'s current question, once read: the question with its answer and analysis, and its
 * knowledge points. [payResultListener] hears of a payment made for it.
 */
@Composable
fun AnalysisDialog(viewModel: AnalysisViewModel, payResultListener: PayHelper.OnPayResultListener) {
    val analysis = viewModel.analysis.value ?: return
    if (viewModel.currentQuestion.value == null) return
    Dialog(onDismissRequest = { viewModel.dismiss() }) {
        Column(Modifier.fillMaxWidth().background(Color.White).padding(15.dp)) {
            Row(Modifier.fillMaxWidth()) {
                Text("解析", color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.weight(1f))
                Text("关闭", Modifier.clickable { viewModel.dismiss() }, color = Color(0xFF3081FF), fontSize = 14.sp)
            }
            AndroidView(
                factory = {
                    ZujuanWebView(it, null).apply {
                        overScrollMode = View.OVER_SCROLL_NEVER
                        loadFormattedHtml(analysis.body ?: "")
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp)
            )
            // the knowledge points, and the answer and analysis images to a member (auth 1), else the member hint
            AndroidView(factory = { CommonAnswerInfo(it, null).apply { bindQuesResponse(analysis, null, null) } }, modifier = Modifier.fillMaxWidth())
        }
    }
}
