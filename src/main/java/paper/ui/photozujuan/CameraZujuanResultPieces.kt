package paper.ui.photozujuan

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.calrario.CustomDialogContent
import app.paper.repository.PaperRepository
import app.ui.click.BlockPuzzleDialog
import app.ui.theme.ThemeColors
import app.viewmodel.RiskViewModel
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.QuestionDetail
import com.callalio.common.view.ZujuanWebView
import com.callalio.paper.activity.CameraZujuanResultActivity
import com.callalio.paper.bean.CameraZujuanResultStatus
import kotlinx.coroutines.delay

// Pieces of the camera-composition result page (CameraZujuanResultView).

/** Colours of the result page. */
internal object AppColor {
    val subjectText = ThemeColors.ColorBlue
    val emptyText = ThemeColors.ColorGreen
    val buttonBackground = ThemeColors.ColorGold
    val buttonColor = ThemeColors.ColorNavy
}

// Property forms of the view models' accessors (the backing states are private).
internal val CameraZujuanResultViewModel.resultStatus: CameraZujuanResultStatus get() = getResultStatus()

internal fun CameraZujuanResultViewModel.currentSubjectId(): Int = getSubjectId()

/** The view model's repository and its class list request, as loadClassList names them. */
internal val CameraZujuanResultViewModel.zujuanService get() = repository

internal fun PaperRepository.loadClassListFlow(eduId: String) = getClasses(eduId)

internal fun CameraZujuanResultViewModel.findActivity(context: Context) = getBaseActivity(context)

internal var RiskViewModel.errorMessage: String
    get() = getErrorMessage()
    set(value) = setErrorMessage(value)

/** One skeleton row of the loading list. */
@Composable
internal fun LazyItemScope.LoadingPlaceholderListLayout() = ComposableSingletons.`lambda-1`(this)

/**
 * One result question: its body, the analysis once fetched (login needed), audio play/pause when it
 * has audio, and the footer actions of [QuestionActionHandler] (codes as there).
 */
@Composable
internal fun LazyItemScope.QuestionItemView(
    question: Question,
    viewModel: CameraZujuanResultViewModel,
    detailList: List<QuestionDetail>,
    basketIds: List<Int>,
    enabled: Boolean,
    mediaPlayer: MediaPlayer,
    riskViewModel: RiskViewModel,
    context: Context,
    activity: CameraZujuanResultActivity
) {
    val index = viewModel.resultStatus.quesList.indexOf(question)
    val onAction = QuestionActionHandler(riskViewModel, viewModel, context, activity)
    val showDetail = viewModel.resultStatus.showDetailList.contains(question.id)
    val detail = detailList.firstOrNull { it.id == question.id }
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 5.dp)
            .background(Color.White, RoundedCornerShape(5.dp))
            .padding(12.dp)
    ) {
        if (!question.audio.isNullOrEmpty()) {
            val playing = viewModel.selectedIndex.value == index && viewModel.audioStatus.value.playing
            Text(
                if (playing) "暂停音频" else "播放音频",
                Modifier.clickable { QuestionAudioToggle(viewModel, index, mediaPlayer)(!playing) }.padding(bottom = 8.dp),
                color = AppColor.buttonColor,
                fontSize = 13.sp
            )
        }
        HtmlView(question.body ?: "")
        if (showDetail && detail != null) {
            if (enabled) HtmlView(detail.body)
            else Text(
                "登录后查看解析",
                Modifier.clickable { OpenActivityAction(viewModel, context)() }.padding(vertical = 8.dp),
                color = AppColor.buttonColor,
                fontSize = 13.sp
            )
        }
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            FooterAction(if (showDetail) "收起解析" else "解析") { QuestionDetailToggle(viewModel)(question) }
            FooterAction("详情") { onAction(0, question) }
            FooterAction(if (question.isCollect) "已收藏" else "收藏") { onAction(2, question) }
            FooterAction("下载") { onAction(3, question) }
            FooterAction("加入错题") { onAction(7, question) }
            FooterAction("分享") { onAction(6, question) }
            Spacer(Modifier.weight(1f))
            FooterAction(if (basketIds.contains(question.id)) "移出试题篮" else "加入试题篮") { onAction(4, question) }
        }
    }
}

@Composable
private fun FooterAction(text: String, onClick: () -> Unit) {
    Text(text, Modifier.clickable(onClick = onClick), color = AppColor.subjectText, fontSize = 13.sp)
}

/** HTML in the app's question template. */
@Composable
private fun HtmlView(body: String) {
    AndroidView(
        factory = { ZujuanWebView(it, null).apply { isVerticalScrollBarEnabled = false } },
        update = { it.loadFormattedHtml(body) },
        modifier = Modifier.fillMaxWidth()
    )
}

/** The slide-puzzle check, shown while the risk check asks for it; [callback] gets the puzzle's result. */
@Composable
internal fun RiskVerifyLayout(riskViewModel: RiskViewModel, callback: (String?) -> Unit) {
    val listener = object : BlockPuzzleDialog.ResultListener {
        override fun onResult(captchaVerification: String?) = callback(captchaVerification)
    }
    CustomDialogContent(listener, riskViewModel, LocalContext.current)()
}

/** A toast with an icon; [onDismiss] runs after two seconds (it should clear [message]). */
@Composable
internal fun ToastUtil2Layout(message: String, iconId: Int, onDismiss: () -> Unit) {
    LaunchedEffect(message) {
        delay(2000)
        onDismiss()
    }
    Column(
        modifier = Modifier
            .background(Color(0xF8000000), RoundedCornerShape(13.dp))
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(iconId), contentDescription = null, modifier = Modifier.size(32.dp))
        Text(text = message, modifier = Modifier.padding(top = 8.dp), color = Color.White, fontSize = 14.sp)
    }
}
