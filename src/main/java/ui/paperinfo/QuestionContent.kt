/*
 * Draws one question row as an overlaid stack: a thin inset divider sits on top of a swipe
 * container whose body lists each choice as clickable text. The row's answer text lives in the
 * caller-owned answerState, and the swipe container reads and writes that state through the
 * callbacks passed to it.
 */
package ui.paperinfo

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.callalio.common.bean.QuesStatistic
import ui.paperinfo.SwipeDeleteContent

/**
 * Animated content of a question: a thin divider line on top of the
 * question row, whose body lists the choices of [statistic].
 */
@Composable
fun AnimatedVisibilityScope.QuestionContent(
    index: Int,
    answerState: MutableState<String>,
    options: List<StatisticEntry>,
    option: StatisticEntry,
    choices: List<ChoiceItem>,
    statistic: QuesStatistic,
    onAnswerSelected: (QuesStatistic, ChoiceItem) -> Unit
) {
    // Box children overlap, so the divider and the swipe content share this space; the height
    // grows with content but never drops below the resource minimum.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .heightIn(min = dimensionResource(2131165613))
    ) {
        // Shared by the swipe container and every choice text, so all of them fill the row.
        val contentModifier = Modifier
            .fillMaxSize()
            .align(Alignment.Center)
        // 0.5dp divider line
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .padding(horizontal = dimensionResource(2131166169))
                .background(Color(0xFFF4F4F4))
        )
        // The reset lambda falls back to an empty string when index is past the end of options,
        // e.g. index 3 with two options. The remembered setter keeps one instance until
        // answerState or index changes.
        SwipeDeleteContent(
            contentModifier.padding(vertical = dimensionResource(2131165612)),
            index.toString(),
            answerState.value,
            { answerState.value = options.getOrNull(index)?.toString().orEmpty() },
            remember(answerState, index) { { text: String -> answerState.value = text } },
        ) {
            // An empty choices list renders no text. A tap reports the question's statistic
            // together with the tapped choice.
            choices.forEach { choice ->
                Text(
                    text = choice.toString(),
                    modifier = contentModifier.clickable { onAnswerSelected(statistic, choice) }
                )
            }
        }
    }
}
