/*
 * Helpers that compiled Compose code calls into. One closes the groups and the node that a layout
 * opened. The other turns the compiled form of material's Text, with its defaults bitmask and
 * packed units, back into an ordinary Text call run through Composables.call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package material

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import composables.Composables

object LayoutGroups {
    /** Closes a layout that compiled code opened (its content group, its node, the layout's and the caller's groups). */
    fun endLayout(composer: Composer) {
        // The ends mirror the opening in reverse: the content group first, then the node, then the
        // layout's group and finally the caller's. Ending them in another order would unbalance
        // the composer's group stack.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}

object Texts {
    /**
     * Material's Text as compiled code calls it: bit n of [defaults] set leaves the n-th argument to its default
     * ([letterSpacing] and [lineHeight] are packed text units; [minLines], which material 1.0 lacks, is not used).
     */
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = Composables.call(composer, changed) {
        // A clear bit means the caller passed the argument. For example, defaults 4 (0b100) sets
        // bit 2, so color falls back to Color.Unspecified, while bit 1 stays clear and keeps a
        // non-null modifier.
        fun given(index: Int) = (defaults and (1 shl index)) == 0
        // Bit 14 (minLines) is never read, so onTextLayout is taken from bit 15 and style from bit
        // 16; a null modifier, onTextLayout or style falls back to the default even when its bit
        // is clear.
        Text(
            text,
            if (given(1) && modifier != null) modifier else Modifier,
            if (given(2)) color else Color.Unspecified,
            if (given(3)) fontSize else TextUnit.Unspecified,
            if (given(4)) fontStyle else null,
            if (given(5)) fontWeight else null,
            if (given(6)) fontFamily else null,
            if (given(7)) TextUnit(letterSpacing) else TextUnit.Unspecified,
            if (given(8)) textDecoration else null,
            if (given(9)) textAlign else null,
            if (given(10)) TextUnit(lineHeight) else TextUnit.Unspecified,
            if (given(11)) TextOverflow(overflow) else TextOverflow.Clip,
            if (given(12)) softWrap else true,
            if (given(13)) maxLines else Int.MAX_VALUE,
            if (given(15) && onTextLayout != null) onTextLayout else { _ -> },
            if (given(16) && style != null) style else LocalTextStyle.current
        )
    }
}
