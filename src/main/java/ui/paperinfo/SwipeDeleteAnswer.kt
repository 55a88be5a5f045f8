package ui.paperinfo

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.dimensionResource
import theme.TextColor

/** A choice of a spec-table answer row (QuestionContent): one of the difficulties. */
typealias ChoiceItem = HardTypeBean

/**
 * An answer row as QuestionContent lays it out: the row's [label] and its answer [value], edited through
 * [onValueChange], above its [content]; a swipe towards the start puts the answer back ([onReset]).
 */
@Composable
fun SwipeDeleteContent(
    modifier: Modifier,
    label: String,
    value: String,
    onReset: () -> Unit,
    onValueChange: (String) -> Unit,
    content: @Composable () -> Unit
) = Column(modifier.pointerInput(onReset) {
    var dragged = 0f
    detectHorizontalDragGestures(onDragEnd = { if (dragged < -size.width / 4) onReset(); dragged = 0f }) { _, amount -> dragged += amount }
}) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = label, color = TextColor)
        BasicTextField(value, onValueChange, Modifier.padding(start = dimensionResource(2131166169)).weight(1f))
    }
    content()
}
