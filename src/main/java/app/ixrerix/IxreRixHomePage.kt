package app.ixrerix

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.compose.FlowRow
import app.state.PageState
import app.ui.theme.ThemeColors
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.paper.bean.GenerateSmartRequestBean
import com.callalio.paper.bean.IxreRixChooseBean
import com.callalio.paper.bean.QuesTypeSettingBean
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import widget.TitleBar
import composables.Composables
import routing.RouteNavigator
import ui.paperinfo.PaperInfoHomeViewModel
import ui.paperinfo.SelectedPaperStructView

/** The navigation between the smart paper's home and its paper-structure page. */
val LocalSmartNav = compositionLocalOf<NavHostController?> { null }

/**
 * 智能选题's home, from its pieces: the scope (考察范围, set in the picker), the
 * scene (出题场景), the question types with their counts (题型, the 设置 of which opens the
 * paper-structure page), the difficulty (难度: the paper's or every question's, and its grade),
 * the preferred year (优先年份) and area, and 一键生成.
 */
@Composable
fun IxreRixHomePage(
    scope: NavGraphBuilder,
    paperSettingViewModel: PaperSettingViewModel,
    onRetry: () -> Unit,
    onGenerate: (GenerateSmartRequestBean) -> Unit,
    onButtonStateChanged: (Int) -> Unit,
) {
    val viewModel = paperSettingViewModel
    val context = LocalContext.current
    val state = viewModel.uiState
    val pageState = remember { LocalSmartNav }.current?.let { PageState(it) }
    val config = state.config.value
    Column(Modifier.background(Color(0xFFF7F8F9))) {
        TitleBar("智能组卷")
        LazyColumn(Modifier.weight(1f)) {
            item(content = PermissionChecker({ viewModel.openPicker(context, state.chapterTabIndex) }, viewModel, context))
            item {
                Column(Modifier.fillMaxWidth().background(Color.White).padding(horizontal = dimensionResource(2131166169))) {
                    if (state.chapterShowList.isEmpty()) {
                        Text("请先设置您的考察范围", Modifier.padding(vertical = 8.dp), color = Color(0xFF999999), fontSize = 13.sp)
                    }
                    state.chapterShowList.toList().forEach { chapter -> ScopeRow(viewModel, context, chapter) }
                }
            }
            item(content = ChapterItemContents.sceneLambda)
            item { ChoiceGrid(config.scenes) { IxreRixChooseGridItem(viewModel)(this, it, config.scenes[it]) } }
            if (pageState != null) item { QuesTypeSettingsItem(viewModel, pageState, context)(this) }
            items(state.quesTypeList.size) { QuesTypeItemsContent(state.quesTypeList, viewModel, context)(this, it) }
            item { InspectionScopeContent(viewModel) }
            item { ChoiceGrid(state.hardList) { IxreRixGridItem(viewModel)(this, it, state.hardList[it]) } }
            item(content = ChapterItemContents.yearLambda)
            item {
                Column(Modifier.background(Color.White)) {
                    FlowRow { config.formerYears.forEachIndexed { index, year -> Box { FilterItemContent(viewModel)(this@Column, index, year) } } }
                }
            }
            item { AreaRow(viewModel) }
            item(content = ChapterItemContents.dividerLambda)
        }
        Button(
            onClick = { onGenerate(viewModel.request()) },
            modifier = Modifier.fillMaxWidth().padding(dimensionResource(2131166169)),
            shape = RoundedCornerShape(dimensionResource(2131166435)),
            colors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.ColorNavy),
            content = ChapterItemContents.generateLambda
        )
    }
}

/** A chosen scope node, with its delete (确定删除此考察范围吗？). */
@Composable
private fun ScopeRow(viewModel: PaperSettingViewModel, context: Context, chapter: ChapterBean) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(chapter.name, Modifier.weight(1f), color = ThemeColors.TextTitle, fontSize = 14.sp)
        Text("删除", Modifier.clickable { viewModel.showConfirmDialog(context, 1, chapter) }.padding(4.dp), color = Color(0xFF999999), fontSize = 13.sp)
    }
}

@Composable
private fun ChoiceGrid(items: List<IxreRixChooseBean>, cell: @Composable androidx.compose.foundation.layout.BoxScope.(Int) -> Unit) {
    Column(Modifier.fillMaxWidth().background(Color.White)) {
        FlowRow { items.indices.forEach { Box(Modifier.width(110.dp)) { cell(it) } } }
    }
}

/** 地区偏好: the area the request sends; a tap opens the area filter dialog (ShowFilterDialog). */
@Composable
private fun AreaRow(viewModel: PaperSettingViewModel) {
    Row(
        Modifier.fillMaxWidth().padding(top = dimensionResource(2131166058)).background(Color.White)
            .clickable(onClick = ShowFilterDialog(viewModel)).padding(dimensionResource(2131166169)),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text("地区偏好", color = ThemeColors.ColorBlue, fontSize = 15.sp)
        Text(viewModel.state.selectedArea.value?.name ?: viewModel.state.displayName.value, color = ThemeColors.TextAction, fontSize = 14.sp)
    }
}

/** The paper-structure page of the smart paper: every question type of the config with its count. */
@Composable
fun IxreRixPaperStructNavPage(scope: NavGraphBuilder, viewModel: PaperSettingViewModel, quesTypeList: List<QuesTypeSettingBean>) {
    val navController = LocalSmartNav.current ?: return
    IxreRixPaperStructPage(navController, viewModel, quesTypeList)
}

/**
 * The spec table's paper-structure page as its compiled route (ui.paperinfo's QuestionTypesLambda) calls it, with the
 * composer: the config's question types ([quesTypeList]); its back goes to the home's route.
 */
fun IxreRixPaperStructNavPage(
    navController: RouteNavigator, viewModel: PaperInfoHomeViewModel, quesTypeList: List<QuesTypeSettingBean>, composer: Composer, changed: Int
) = Composables.call(composer, 0) { SelectedPaperStructView(viewModel, quesTypeList) { navController.navigate("detail_table_home") } }

/** A question type's row on the paper-structure page (itemData): its name, with its children's arrow, minus, count and plus. */
@Composable
fun QuesTypeSettingRow(
    itemData: QuesTypeSettingBean,
    modifier: Modifier = Modifier,
    index: Int = 0,
    arrowBg: Int = 0,
    expand: Boolean = false,
    onRowClick: () -> Unit = {},
    onPlusClick: () -> Unit,
    onMinusClick: () -> Unit,
    onValChange: (Int) -> Unit,
) {
    Row(modifier.fillMaxWidth().background(Color.White).clickable(onClick = onRowClick).padding(dimensionResource(2131166169)), verticalAlignment = Alignment.CenterVertically) {
        val arrow = if (itemData.children.isNullOrEmpty()) "" else if (expand) "▾ " else "▸ "
        Text(arrow + itemData.name, Modifier.weight(1f), color = ThemeColors.TextTitle, fontSize = if (arrowBg == 2) 14.sp else 15.sp)
        CountControls(itemData.count, onMinusClick, onValChange, onPlusClick)
    }
}

/** A question type's row on the home (bean): its name, minus, count, plus and delete. */
@Composable
fun QuesTypeSettingRow(
    bean: QuesTypeSettingBean,
    onClickQuesTypeName: () -> Unit,
    onClickDeleteButton: () -> Unit,
    onQuesCountInput: (Int) -> Unit,
    onClickDeleteQuesType: () -> Unit,
) {
    Text(bean.name, Modifier.width(120.dp), color = ThemeColors.TextTitle, fontSize = 14.sp)
    CountControls(bean.count, onClickDeleteButton, onQuesCountInput, onClickQuesTypeName)
    Text("删除", Modifier.clickable(onClick = onClickDeleteQuesType).padding(start = 12.dp), color = Color(0xFF999999), fontSize = 13.sp)
}

@Composable
private fun CountControls(count: Int, onMinus: () -> Unit, onInput: (Int) -> Unit, onPlus: () -> Unit) {
    Text("－", Modifier.clickable(onClick = onMinus).padding(horizontal = 10.dp), fontSize = 16.sp)
    Text("${count}道", color = ThemeColors.TextAction, fontSize = 14.sp)
    Text("＋", Modifier.clickable(onClick = onPlus).padding(horizontal = 10.dp), fontSize = 16.sp)
}

/** A question type on the paper-structure page (item), with its plus, minus and typed count. */
@Composable
fun IxreRixPaperStructPage(
    item: QuesTypeSettingBean,
    add: (QuesTypeSettingBean) -> Unit,
    reduce: (QuesTypeSettingBean) -> Unit,
    changed: (QuesTypeSettingBean, Int) -> Unit,
) = QuesTypeStructItem(item, add, reduce, changed)

/** A plain text button of the chapter grid. */
@Composable
fun TextButtonBottom(text: String, onClick: () -> Unit) {
    Text(text, Modifier.clickable(onClick = onClick).padding(8.dp), color = ThemeColors.TextTitle, fontSize = 14.sp)
}

/** The two difficulty choices: the paper's overall difficulty (1) or every question's (2). */
class DefaultTabIconAction(val viewModel: PaperSettingViewModel) : () -> Unit {
    override fun invoke() = ShowDefaultTabAction(viewModel)()
}

class DefaultTabAction(val viewModel: PaperSettingViewModel) : () -> Unit {
    override fun invoke() = ShowFirstTabAction(viewModel)()
}

class TabAction(val viewModel: PaperSettingViewModel) : () -> Unit {
    override fun invoke() = ShowTabAction(viewModel)()
}

/** 清空 of the scope: asks before clearing it. */
class ClearClick(val viewModel: PaperSettingViewModel, val context: Context) : () -> Unit {
    override fun invoke() = viewModel.showConfirmDialog(context, 0)
}

/** A scene chosen (its template's question types replace the list). */
class ChooseItemClick(val viewModel: PaperSettingViewModel, val item: IxreRixChooseBean) : () -> Unit {
    override fun invoke() = SelectSceneAction(viewModel, item)()
}

/** A difficulty choice's state passed on to the view model (1 or 2). */
class ButtonStateChangedAction(val viewModel: PaperSettingViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) = viewModel.updateStep(index)
}

val ItemShape = RoundedCornerShape(4.dp)

/** The scope picker's page, as the picker's content calls it. */
@Composable
fun InspectionScopeSheet(onResultSelected: () -> Unit) = InspectionScopePage(onResultSelected)

/** The smart paper's home and paper-structure page, as IxreRixHomeView hosts them. */
fun NavGraphBuilder.smartPaperPages(viewModel: PaperSettingViewModel, onRetry: () -> Unit, onGenerate: (GenerateSmartRequestBean) -> Unit) {
    val scope = this
    composable("smart_select_home") { entry: NavBackStackEntry ->
        SmartRequestContent(scope, viewModel, onRetry, onGenerate, 0)(entry)
    }
    composable("smart_select_paper_struct") { entry: NavBackStackEntry ->
        IxreRixBody(scope, viewModel)(entry)
    }
}

/** A choice chip whose trailing block is its click. */
@Composable
internal fun FilterItemView(item: com.callalio.common.bean.kt.CommonFilterBean, onClick: () -> Unit) =
    app.compose.FilterItemView(item, onClick, androidx.compose.ui.unit.TextUnit.Unspecified)
