/*
 * Builds a paper-setup screen: a host composable owns one view model and a two-destination
 * navigation graph, and each page reads and writes that model's uiState. The main page lists the
 * paper name, area, chapters and question types. Its bottom button reads the same state back and
 * packs it into a GeneratePaperInfoRequestBean for the caller. The host loads paper info once when
 * it enters composition, and the page loads the IxreRixConfig only while its question types are
 * empty. A plain-function overload runs the host inside a supplied Composer.
 */
package ui.paperinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.ui.ComposeLifecycleObserver
import com.callalio.paper.bean.GeneratePaperInfoRequestBean
import com.callalio.paper.bean.GenerateQuesTypeBean
import com.callalio.paper.bean.QuesTypeSettingBean
import com.callalio.paper.bean.IxreRixConfigBean
import extensions.gridItems
import extensions.noRippleClickable
import observer.rememberComposeLifecycleObserver
import theme.AppColors
import widget.PageTitle

/**
 * Draws the current area text and an icon in a padded, rounded card, and the whole row is one tap
 * target without a ripple.
 */
@Composable
fun AreaSetting(areaText: String, areaSettingClick: () -> Unit) {
    Row(
        modifier = Modifier
            .noRippleClickable { areaSettingClick() }
            .wrapContentHeight()
            .background(AppColors.CardBackground, RoundedCornerShape(dimensionResource(2131166169)))
            .padding(
                start = dimensionResource(2131166169),
                top = dimensionResource(2131166013),
                end = dimensionResource(2131166169),
                bottom = dimensionResource(2131166013)
            )
    ) {
        // Converts the dimension resource to sp through the current density, so the text size
        // follows the same resource value as the layout; CheckItem uses the same conversion.
        val fontSize = with(LocalDensity.current) { dimensionResource(2131167500).toSp() }
        Text(
            text = areaText,
            modifier = Modifier.padding(end = dimensionResource(2131165612)),
            color = AppColors.TextPrimary,
            fontSize = fontSize
        )
        Image(
            painter = painterResource(2131231339),
            contentDescription = "",
            modifier = Modifier
                .size(dimensionResource(2131166146))
                .align(Alignment.CenterVertically)
        )
    }
}

/**
 * Emits the icon and the label as siblings with no container, so the caller's layout places them.
 * A tap on either one calls chooseListener, and isChecked only selects which drawable the icon
 * shows.
 */
@Composable
fun CheckItem(isChecked: Boolean, text: String, chooseListener: () -> Unit) {
    Icon(
        painter = painterResource(if (isChecked) 2131231297 else 2131231298),
        contentDescription = "",
        modifier = Modifier.noRippleClickable { chooseListener() },
        tint = AppColors.Primary
    )
    val fontSize = with(LocalDensity.current) { dimensionResource(2131167500).toSp() }
    Text(
        text = text,
        modifier = Modifier
            .padding(start = dimensionResource(2131165834), end = dimensionResource(2131166502))
            .noRippleClickable { chooseListener() },
        color = AppColors.TextPrimary,
        fontSize = fontSize
    )
}

@Composable
fun PaperInfoHomeView(
    title: String?,
    chapterId: String?,
    onChapterSettingClick: () -> Unit,
    onGeneratePaper: (GeneratePaperInfoRequestBean) -> Unit
) {
    // The view model is obtained outside the NavHost, so both destinations get the same instance,
    // and structure edits made on the second page are in uiState when the first page comes back.
    val vm: PaperInfoHomeViewModel = viewModel()
    val navController    =   rememberNavController()
    // This runs on every recomposition. A null or empty chapterId leaves the stored value
    // untouched rather than clearing it.
    if (!chapterId.isNullOrEmpty()) {
        vm.uiState.chapterId.value = chapterId
    }

    NavHost(
        navController = navController,
        startDestination ="detail_table_home"
        ){
        composable("detail_table_home"){
            PaperInfoPageView(
                vm,
                onChapterSettingClick,
                onGeneratePaper,
                onAreaSettingClick = {},
                onQuesTypeClick = { navController.navigate("detail_table_PAPER_STRUCT") }
            )
        }
        composable("detail_table_PAPER_STRUCT"){
            // The trailing lambda pops the structure page off the back stack, which returns to the
            // home destination.
            SelectedPaperStructView(vm){
                navController.popBackStack()
            }

        }

    }

    // Keyed on Unit, so loadPaperInfo runs once each time the host enters composition, not again
    // when title changes on a later recomposition.
    LaunchedEffect(Unit) {
        vm.loadPaperInfo(title)
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PaperInfoPageView(
    viewModel: PaperInfoHomeViewModel,
    onChapterSettingClick: () -> Unit,
    onGeneratePaper: (GeneratePaperInfoRequestBean) -> Unit,
    onAreaSettingClick: () -> Unit,
    onQuesTypeClick: () -> Unit
){
    // The toast is shown during composition and the message is then reset to an empty string, so
    // the next recomposition does not show it again. The cast requires the hosting context to be a
    // BaseActivity, or it throws ClassCastException.
    if (viewModel.uiState.toastMessage.value.isNotBlank()) {
        (LocalContext.current as BaseActivity).showToast(viewModel.uiState.toastMessage.value)
        viewModel.uiState.toastMessage.value = ""
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val gridPadding = dimensionResource(2131166002)
    // A tap anywhere on the page that no child consumes hides the soft keyboard and clears focus,
    // which ends editing in the name input.
    Column(
        modifier = Modifier
            .focusable(enabled = true, interactionSource = null)
            .noRippleClickable {
                keyboardController?.hide()
                focusManager.clearFocus()
            }
    ) {
        PageTitle(LocalContext.current.getString(2131820740))
        val chapters: List<ChapterBean> = viewModel.uiState.chapters
        val ixreRixConfig: IxreRixConfigBean = viewModel.uiState.ixreRixConfig.value
        // weight(1f) gives the list all height left over after the title and the button, so the
        // button stays at the bottom while the list scrolls.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(Color(0xFFFAFAFA))
        ) {
            item { PaperNameInput(viewModel, keyboardController) }
            item { AreaSettingItem(viewModel, onAreaSettingClick) }
            item { SettingDivider() }
            item { ChapterSetting(onChapterSettingClick) }
            // Chapters are laid out through the gridItems extension, with 2 passed along and each
            // row given the item background and the same horizontal padding.
            gridItems(
                chapters,
                2,
                Modifier
                    .background(AppColors.ItemBackground, RectangleShape)
                    .padding(start = gridPadding, end = gridPadding)
            ) { chapter ->
                ChapterItem(chapter, viewModel)
            }
            item { ChapterListFooter() }
            item { SettingDivider() }
            item { QuesTypeSettingHeader(viewModel, onQuesTypeClick) }
            items(viewModel.uiState.quesTypes) { quesType: QuesTypeSettingBean ->
                QuesTypeItem(quesType, viewModel)
            }
            item { ListBottomSpacer() }
        }
        // The click handler first repairs counts, then builds the request from the current
        // uiState, so whatever the list shows at that moment is what gets sent.
        Button(
            onClick = {
                // 题型数量为负时先重置为1
                val index = viewModel.uiState.quesTypes.indexOfFirst { it.count < 0 }
                if (index > -1) {
                    // Only the first negative entry that indexOfFirst finds is replaced, with a
                    // copy. For example, counts [3, -1, -2] become [3, 1, -2]. The mapping below
                    // runs after this, so the request carries the 1.
                    viewModel.uiState.quesTypes[index] = viewModel.uiState.quesTypes[index].copy(count = 1)
                }
                val quesTypeList = ArrayList<GenerateQuesTypeBean>()
                val chapterIds = if (viewModel.uiState.chapterMode == 0) {
                    // chapterMode decides which field the selected ids go into. With mode 0 and
                    // chapters a and b, chapterIds is [a, b] and knowledgeIds is null. With any
                    // other mode the same ids go to knowledgeIds and chapterIds is null.
                    ArrayList(viewModel.uiState.chapters.map { it.id })
                } else {
                    null
                }
                val knowledgeIds = if (viewModel.uiState.chapterMode == 0) {
                    null
                } else {
                    ArrayList(viewModel.uiState.chapters.map { it.id })
                }
                quesTypeList.addAll(viewModel.uiState.quesTypes.map { GenerateQuesTypeBean(it.name, it.count, it.id) })
                onGeneratePaper(
                    GeneratePaperInfoRequestBean(
                        viewModel.paperType.value,
                        viewModel.uiState.paperName.value,
                        viewModel.uiState.difficulty.value,
                        chapterIds,
                        knowledgeIds,
                        quesTypeList,
                        viewModel.uiState.selectedArea.value?.id?.toInt()
                    )
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.BottomBarBackground)
                .padding(
                    start = dimensionResource(2131166502),
                    top = dimensionResource(2131166169),
                    end = dimensionResource(2131166502),
                    bottom = dimensionResource(2131166280)
                )
                .height(dimensionResource(2131166812)),
            shape = RoundedCornerShape(dimensionResource(2131166435)),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.Primary)
        ) {
            GenerateButtonText()
        }
    }

    // This runs each time the destination enters composition, including after returning from the
    // structure page. The emptiness check means the config is fetched only while it has no
    // question types.
    LaunchedEffect(Unit) {
        // 未配置题型时加载智能选题配置
        if (viewModel.uiState.ixreRixConfig.value.quesTypes.isEmpty()) {
            viewModel.loadIxreRixConfig()
        }
    }
    // stopScope is reassigned on every composition, so the lambda always holds the current
    // keyboard controller and focus manager.
    val observer: ComposeLifecycleObserver = rememberComposeLifecycleObserver()
    observer.stopScope = {
        keyboardController?.hide()
        focusManager.clearFocus()
    }
}

/** PaperInfoHomeView in the form that PaperInfoHomeContent, the activity's content lambda, calls it. */
@JvmName("PaperInfoHomeViewContent")
fun PaperInfoHomeView(
    title: String?,
    chapterId: String?,
    onChapterSettingClick: () -> Unit,
    onGeneratePaper: (GeneratePaperInfoRequestBean) -> Unit,
    composer: Composer,
    changed: Int
) {
    // Wraps the composable call in a lambda and invokes it as a function of (Composer, Int). The
    // host's body then runs inside the composer and changed flags that the caller passed in.
    val content: @Composable () -> Unit = { PaperInfoHomeView(title, chapterId, onChapterSettingClick, onGeneratePaper) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
