/*
 * Lays out one list row for a question statistic: its number in a fixed-width column, a tappable
 * difficulty badge, and the joined knowledge names filling the rest. Tapping the badge builds a
 * DifficultyDialogAction from the row's data, so the dialog's choice reaches onSelect.
 */
package ui.paperinfo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.playback.click
import app.playback.measureFloat
import com.callalio.common.bean.QuesStatistic
import theme.TextColor

/**
 * statisticItem decides which difficulty is preselected in the dialog, while state supplies the
 * text shown and the statistic passed to onSelect.
 */
@Composable
fun LazyItemScope.SwipeDeleteContent(
    state: StatisticEntry,
    hardTypeList: List<HardTypeBean>,
    statisticItem: QuesStatistic,
    onSelect: (statisticItem: QuesStatistic, item: HardTypeBean) -> Unit,
    modifier: Modifier
) = Row(
    modifier = Modifier.fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically
) {
    Text(
        text = state.statistic.quesNo,
        modifier = Modifier.width(dimensionResource(id = R.dimen.preview_padding_dp)),
        color = TextColor,
        textAlign = TextAlign.Center
    )
    // Difficulty badge; tapping it opens the difficulty dialog
    Surface(
        modifier = Modifier
            .width(dimensionResource(id = 2131166014))
            .height(measureFloat(R.dimen.common_view_height_dp).dp)
            .click(DifficultyDialogAction(hardTypeList, statisticItem, onSelect, state)),
        shape = RoundedCornerShape(measureFloat(2131166169).dp),
        color = Color(0xFFF5F6FB)
    ) {
        // The modifier parameter reaches only the badge's text, not this row.
        QuesStatisticContent(state, modifier)
    }
    // weight(1f) gives this text all the width left after the two fixed-width items; an empty
    // knowledge list yields empty text.
    Text(
        text = state.statistic.knowledges.joinToString("；", transform = KnowledgeNameMapper),
        modifier = Modifier
            .weight(1f)
            .padding(horizontal = dimensionResource(id = 2131166169)),
        color = TextColor
    )
}
