/*
 * Renders a single-line, full-width text field bound to a shared keyword state, with a sky-blue
 * cursor and start and top padding. Its font size comes from a dimension resource converted to sp,
 * and edits go through a KeywordChangeAction kept across recompositions.
 */
package app.calrario

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import app.ui.theme.ThemeColors

class SearchHintField(private val keyword: MutableState<String>)  {
    @Composable
    operator fun invoke() {
            // The resource is a dp dimension, so it is converted through the current density to
            // get sp for TextStyle. The result follows the device's density.
            val fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() }
            BasicTextField(
                value = keyword.value,
                onValueChange = remember(keyword) { KeywordChangeAction(keyword) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.size_offset_26dp),
                        top = dimensionResource(R.dimen.size_offset_13dp)
                    ),
                textStyle = TextStyle(fontSize = fontSize),
                singleLine = true,
                cursorBrush = SolidColor(ThemeColors.ColorSkyBlue)
            )
    }
}
