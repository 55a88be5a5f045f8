package paper.ui.photozujuan

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.calrario.CustomDialogContent
import app.paper.repository.PaperRepository
import app.ui.click.BlockPuzzleDialog
import app.ui.theme.ThemeColors
import app.ui.widget.IconToast
import app.viewmodel.RiskViewModel
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.QuestionDetail
import com.callalio.paper.activity.CameraZujuanResultActivity
import com.callalio.paper.bean.CameraZujuanResultStatus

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

/** One result question: the row (QuestionItemContent), with the analyses that are shown. */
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
) = QuestionItemContent(
    viewModel.resultStatus.quesList, viewModel, detailList.filter { viewModel.resultStatus.showDetailList.contains(it.id) },
    basketIds, enabled, mediaPlayer, riskViewModel, context, activity, viewModel.resultStatus.quesList.indexOf(question)
)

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
internal fun ToastUtil2Layout(message: String, iconId: Int, onDismiss: () -> Unit) = IconToast(message, iconId, onDismiss)
