/*
 * Forwards a text call to Texts.text with every argument unchanged except the font weight, which
 * is rebuilt as a Compose FontWeight from the app weight's numeric weight.
 */
package textwidget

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
import androidx.compose.ui.unit.TextUnit
import material.Texts

/** Material's Text as the compiled labels call it ([Texts.text]), its weight [app.typeface.FontWeight]. */
object TextWidgets {
    /**
     * All arguments, including the composer and the changed and defaults ints, go to Texts.text in
     * the same order. A null fontWeight stays null because the conversion runs only inside let, so
     * an app weight of 700 becomes FontWeight(700).
     */
    fun Text(
        text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontStyle: FontStyle?, fontWeight: app.typeface.FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = Texts.text(
        text, modifier, color, fontSize, fontStyle, fontWeight?.let { FontWeight(it.weight) }, fontFamily, letterSpacing,
        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed,
        changed1, defaults
    )
}
