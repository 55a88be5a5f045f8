package ui.paperinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.widget.CommonToolbarView
import app.ixrerix.QuesTypeStructItem
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.paper.bean.QuesTypeSettingBean
import extensions.noRippleClickable
import theme.AppColors

/*
 * The rows of the spec-table home (PaperInfoPageView) under the names it calls them; each is the piece of
 * ui/paperinfo that draws it where there is one.
 */

/** 试卷标题 and its field (the title state through TitleChangeLambda; Done hides the keyboard): [PaperTitleItemLambda]. */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LazyItemScope.PaperNameInput(viewModel: PaperInfoHomeViewModel, keyboardController: SoftwareKeyboardController?) =
    PaperTitleItemLambda(viewModel, keyboardController)(this, currentComposer, 0)

/** 选题偏好 with the area setting (PaperHomeContent). */
@Composable
fun LazyItemScope.AreaSettingItem(viewModel: PaperInfoHomeViewModel, onAreaSettingClick: () -> Unit) =
    PaperHomeContent(viewModel, onAreaSettingClick)(this)

@Composable
fun LazyItemScope.SettingDivider() = PaperInfoComposables2.itemContentFirst(this)

@Composable
fun LazyItemScope.ChapterListFooter() = PaperInfoComposables2.itemContentSecond(this)

@Composable
fun LazyItemScope.ListBottomSpacer() = PaperInfoComposables2.itemContentThird(this)

/** 一键生成 */
@Composable
fun RowScope.GenerateButtonText() = PaperInfoComposables2.buttonContent(this)

/** 考察范围 and its 设置, which opens the chapter picker. */
@Composable
fun ChapterSetting(onChapterSettingClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(AppColors.cardBackground).noRippleClickable(onChapterSettingClick)
            .padding(horizontal = 15.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("考察范围", Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight(500))
        Text("设置", color = AppColors.textSecondary, fontSize = 14.sp)
    }
}

/** A chapter of the scope, taken out with its ×. */
@Composable
fun BoxScope.ChapterItem(chapter: ChapterBean, viewModel: PaperInfoHomeViewModel) {
    Row(Modifier.padding(4.dp).background(AppColors.listBackground).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(chapter.name ?: "", Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 13.sp)
        Text("×", Modifier.noRippleClickable(RemoveChapterAction(viewModel, chapter)).padding(start = 6.dp), color = AppColors.textSecondary)
    }
}

/** 题型 and its 设置, which opens the paper structure (PaperInfoHeaderContent). */
@Composable
fun LazyItemScope.QuesTypeSettingHeader(viewModel: PaperInfoHomeViewModel, onQuesTypeClick: () -> Unit) =
    PaperInfoHeaderContent(viewModel, onQuesTypeClick)

/** A chosen question type with its count (QuesTypeItemsContent). */
@Composable
fun LazyItemScope.QuesTypeItem(quesType: QuesTypeSettingBean, viewModel: PaperInfoHomeViewModel) =
    with(QuesTypeItemsContent(viewModel.uiState.quesTypes, viewModel)) { invoke(viewModel.uiState.quesTypes.indexOf(quesType)) }

/** 试卷结构: every question type of the config ([quesTypes]) with its count; 确定 keeps the ones counted and goes back. */
@Composable
fun SelectedPaperStructView(
    viewModel: PaperInfoHomeViewModel,
    quesTypes: List<QuesTypeSettingBean> = viewModel.getState().config.value.quesTypes,
    onBack: () -> Unit
) {
    Column {
        CommonToolbarView("试卷结构", onBtnClick = onBack)
        LazyColumn(Modifier.weight(1f)) {
            items(quesTypes.size) { index ->
                QuesTypeStructItem(quesTypes[index], viewModel::clickPlus, viewModel::clickMinus, viewModel::onEditChange)
            }
        }
        Button(onClick = {
            viewModel.saveSetting()
            onBack()
        }, Modifier.fillMaxWidth().padding(15.dp)) {
            Text("确定")
        }
    }
    LaunchedEffect(null) {
        viewModel.loadData()
    }
}
