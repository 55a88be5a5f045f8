/*
 * Draws a tab label whose font size comes from a dimension resource.
 */
package app.filter2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource

class TabTitleContent(
    private val title: String
) {
    @Composable
    fun tab() {
        Text(
            text = title,
            fontSize = with(LocalDensity.current) { dimensionResource(id = 2131167496).toSp() }
        )
    }
}
