package teldetix.home

import app.paper.repository.loadFamousSchool
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.FamousSchoolBean
import kotlinx.coroutines.flow.Flow
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.FilterItemView
import app.paper.repository.PaperRepository
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.StageBean
import com.callalio.common.bean.kt.SubjectBean
import kotlinx.coroutines.flow.flow

// Names that a famous school's page (FamousSchoolHomeView and its view model) uses for classes and
// members that stand under other names, and the small composables it shows that the tree lacks.

/** The famous schools' home view model, which PaperItemCard's callers hand on as the paper's. */
typealias PaperViewModel = TeldeTixHomeViewModel

/** A school's page's view model, as LoadFamousSchoolCoroutine names it. */
typealias FamousSchoolViewModel = TeldeTixHomeViewModel2

/** A sheet's state in the later material's form: with skipHalfExpanded it never stops half open. */
@ExperimentalMaterialApi
@Composable
fun rememberModalBottomSheetState(initialValue: ModalBottomSheetValue, skipHalfExpanded: Boolean) =
    androidx.compose.material.rememberModalBottomSheetState(initialValue, confirmStateChange = { !skipHalfExpanded || it != ModalBottomSheetValue.HalfExpanded })

val TeldeTixHomeViewModel2.schoolStatus get() = getSchoolStatus()

val TeldeTixHomeViewModel2.schoolFilterStatus get() = getSchoolFilterStatus()

val TeldeTixHomeViewModel2.subjectId get() = getSubjectId()

fun PaperRepository.getSchoolPaperList(params: HashMap<String, Any>) = loadSchoolPaperList(params)

/** A school's details: loadFamousSchool. */
@Suppress("UNCHECKED_CAST")
fun PaperRepository.getSchoolDetail(eliteSchoolId: String) = flow<RetrofitBaseBean<*>> {
    loadFamousSchool(this@getSchoolDetail, eliteSchoolId)
} as Flow<RetrofitBaseBean<FamousSchoolBean>>

/** The filter groups of a subject for a filter type (16: the famous schools'). */
fun PaperRepository.getSchoolFilter(subjectId: String, typeId: String) = loadAppFilterCombine(subjectId, typeId)

/** A paper of a school's list (with the school's name); a tap opens the paper in the subject shown. */
@Composable
fun PaperItem(paper: PaperDetailResponse?, schoolName: String?, paperViewModel: PaperViewModel) {
    if (paper == null) return
    Column(Modifier.fillMaxWidth().background(Color.White).clickable {
        ARouter.getInstance().build("/paper/PaperDetailActivity")
            .withInt("PAPER_ID", paper.id.toInt())
            .withInt("subject_id", paperViewModel.getSubjectId())
            .navigation()
    }.padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(paper.title, color = Color(0xFF333333), fontSize = 15.sp)
        if (!schoolName.isNullOrEmpty()) Text(schoolName, color = Color(0xFF999999), fontSize = 12.sp)
    }
    Divider(color = Color(0xFFEEEEEE))
}

/** The rows of a school's paper list while loading and when empty: SubjectItems. */
@Composable
fun LazyItemScope.LoadingItem() = SubjectItems.loadingItem(this)

@Composable
fun LazyItemScope.EmptyItem() = SubjectItems.emptyState(this)

@Composable
fun NoMoreItem() = Text("没有更多了", Modifier.fillMaxWidth().padding(24.dp), color = Color(0xFF999999), fontSize = 14.sp)

@Composable
fun FilterTitle(name: String, selected: Boolean, onClick: () -> Unit) {
    Text(name, Modifier.clickable(onClick = onClick).padding(horizontal = 10.dp), color = if (selected) Color(0xFF3081FF) else Color(0xFF666666))
}

/** The subject panel's headers and its confirm button's text: SubjectItems. */
@Composable
fun LazyGridItemScope.StageTitle() = SubjectItems.stageTitle(this)

@Composable
fun LazyGridItemScope.SubjectTitle() = SubjectItems.subjectTitle(this)

/** A stage or a subject of the subject panel: the filter item with its tap (StageSelectAction, SubjectClickAction). */
@Composable
fun StageItem(stage: StageBean, chooseCallback: (String, String) -> Unit) = FilterItemView(stage, StageSelectAction(chooseCallback, stage))

@Composable
fun SubjectItem(subject: SubjectBean, chooseCallback: (String, String) -> Unit) = FilterItemView(subject, SubjectClickAction(chooseCallback, subject))

@Composable
fun RowScope.OperateButtonContent() = SubjectItems.confirmButton(this)
