package ui.paperinfo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.callalio.common.bean.QuesStatistic
import theme.TextColor

/** One question's statistic in a row of the spec table (its number, difficulty and knowledge points). */
data class StatisticEntry(val statistic: QuesStatistic)

/**
 * A row of the spec table (generatePaperScreen): a question type's header, or a question's row
 * (SwipeDeleteContent), whose difficulty is changed through [changeHardTypeClick].
 */
@Composable
fun LazyItemScope.QuestionItemContent(
    page: PaperInfoPageBean,
    searchText: MutableState<String>,
    pageList: List<PaperInfoPageBean>,
    hardTypeList: List<HardTypeBean>,
    changeHardTypeClick: (QuesStatistic, HardTypeBean) -> Unit
) {
    val statistic = page.data
    if (statistic == null) {
        Text(
            page.title ?: "",
            Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
            color = TextColor,
            fontWeight = FontWeight.Bold
        )
    } else {
        SwipeDeleteContent(StatisticEntry(statistic), hardTypeList, statistic, changeHardTypeClick, Modifier)
    }
}

/** A knowledge point's name, as a row joins them. */
val KnowledgeNameMapper: (com.callalio.common.bean.Knowledge) -> CharSequence = { it.name }

/** The spec table with no question. */
@Composable
fun LazyItemScope.PaperInfoEmptyItem() {
    Text("暂无试题", Modifier.fillMaxWidth().padding(vertical = 40.dp), color = theme.IconTint, textAlign = androidx.compose.ui.text.style.TextAlign.Center)
}

/** A chosen question type's row on the spec-table home: the smart paper's row with its plus, minus, count and delete. */
@Composable
fun QuesTypeSettingRow(
    bean: com.callalio.paper.bean.QuesTypeSettingBean,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
    onCountChange: (Any?) -> Unit,
    onRemove: () -> Unit
) = app.ixrerix.QuesTypeSettingRow(bean, onIncrement, onDecrement, onCountChange, onRemove)
