/*
 * Draws the card for choosing how questions are picked, inside a lazy list item. The card shows a
 * title and three checkable options that pass 0, 1 or 2 to the view model's setMode. It also shows
 * an area setting that displays the current area text and calls the supplied pageState when
 * clicked. The checked option follows the state's choosePreference, so a change to that state
 * redraws the card.
 */
package ui.paperinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.ThemeColors
import com.callalio.paper.R

class PaperHomeContent(
    private val viewModel: PaperInfoHomeViewModel,
    private val pageState: () -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Padding placed before the background leaves a gap above the card outside its colour, and
        // the padding placed after it insets the content inside the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = 2131166058))
                .background(ThemeColors.cardBackground)
                .padding(
                    top = dimensionResource(id = 2131166280),
                    start = dimensionResource(id = R.dimen.margin),
                    end = dimensionResource(id = R.dimen.margin),
                    bottom = dimensionResource(id = 2131166002)
                )
        ) {
            Text(
                text = "选题偏好",
                color = ThemeColors.titleText,
                fontSize = with(LocalDensity.current) { dimensionResource(id = 2131167503).toSp() },
                fontWeight = FontWeight(500)
            )
            // Reading the value here subscribes this composable to it, so a change redraws all
            // three options. A value outside 0..2 leaves none of them checked.
            val preference = viewModel.state.choosePreference.value
            Row(modifier = Modifier.padding(top = dimensionResource(id = 2131166113))) {
                CheckItem(preference == 0, "优先新题", {
                    viewModel.setMode(0 )
                })
                CheckItem(preference == 1, "优先热题", {
                    viewModel.setMode(1)
                })
            }
            Row(modifier = Modifier.padding(top = dimensionResource(id = 2131166113))) {
                CheckItem(preference == 2, "优先地区", {
                    viewModel.setMode(2)
                })
                val areaText = viewModel.state.areaText.value
                // Because remember is keyed on pageState, AreaSetting gets the same lambda across
                // recompositions until a different pageState arrives.
                val onAreaClick = remember(pageState) { { pageState() } }
                AreaSetting(areaText, onAreaClick)
            }
        }
    }
}
