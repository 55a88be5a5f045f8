/*
 * Maps a flat call carrying a defaults bit mask onto Foundation's BasicTextField, and runs it
 * through Composables.call with the composer. For each parameter it checks that parameter's bit
 * and passes either the caller's value or the stock default.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import composables.Composables

/**
 * Foundation's BasicTextField (of a string) as compiled code calls it, with the composer: bit n of [defaults] set leaves
 * the n-th argument to its default.
 */
@Suppress("UNUSED_PARAMETER")
fun BasicTextField(
    value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean, readOnly: Boolean, textStyle: TextStyle?,
    keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int, minLines: Int,
    visualTransformation: VisualTransformation?, onTextLayout: ((TextLayoutResult) -> Unit)?,
    interactionSource: MutableInteractionSource?, cursorBrush: Brush?,
    decorationBox: (@Composable (innerTextField: @Composable () -> Unit) -> Unit)?,
    composer: Composer, changed: Int, changed1: Int, defaults: Int
) = Composables.call(composer, 0) {
    // The bit index counts parameters from value at 0, so modifier is bit 2 and decorationBox is
    // bit 15; a cleared bit means the argument was passed. Example: defaults = 4 sets bit 2,
    // given(2) is false, and Modifier is used.
    fun given(index: Int) = (defaults and (1 shl index)) == 0
    // singleLine is resolved first because the default of maxLines depends on it: with maxLines
    // left out, a single-line field gets 1 and any other field gets Int.MAX_VALUE.
    val lines = if (given(8)) singleLine else false
    // A nullable argument falls back to its default when it is null, even with its bit cleared.
    // The default interaction source is remembered, so it stays the same across recompositions.
    BasicTextField(
        value,
        onValueChange,
        if (given(2) && modifier != null) modifier else Modifier,
        if (given(3)) enabled else true,
        if (given(4)) readOnly else false,
        if (given(5) && textStyle != null) textStyle else TextStyle.Default,
        if (given(6) && keyboardOptions != null) keyboardOptions else KeyboardOptions.Default,
        if (given(7) && keyboardActions != null) keyboardActions else KeyboardActions.Default,
        lines,
        if (given(9)) maxLines else if (lines) 1 else Int.MAX_VALUE,
        if (given(10)) minLines else 1,
        if (given(11) && visualTransformation != null) visualTransformation else VisualTransformation.None,
        if (given(12) && onTextLayout != null) onTextLayout else { _ -> },
        if (given(13) && interactionSource != null) interactionSource else androidx.compose.runtime.remember { MutableInteractionSource() },
        if (given(14) && cursorBrush != null) cursorBrush else SolidColor(Color.Black),
        if (given(15) && decorationBox != null) decorationBox else { innerTextField -> innerTextField() }
    )
}
