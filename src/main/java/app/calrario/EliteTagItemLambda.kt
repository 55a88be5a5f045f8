/*
 * Draws one elite tag from a list as a text label inside a lazy list. The caller supplies the
 * tags, the label background and its shape, then calls the instance with an index.
 */
package app.calrario

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import com.callalio.common.bean.EliteTag

class EliteTagItemLambda(
    private val tags: List<EliteTag>,
    private val backgroundColor: Color,
    private val shape: Shape,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val tag = tags[index]
        // A null tag name shows as an empty label. End padding comes before the background, so the
        // gap between tags stays uncoloured, while the horizontal padding lies inside the shape.
        // Font size is a dimension resource converted to sp with the current density.
        Text(
            text = tag.name ?: "",
            modifier = Modifier
                .padding(end = dimensionResource(2131166058))
                .background(backgroundColor, shape)
                .padding(horizontal = dimensionResource(2131166723)),
            color = Color(0xFF23AC82),
            fontSize = with(LocalDensity.current) { dimensionResource(2131167492).toSp() },
        )
    }
}
