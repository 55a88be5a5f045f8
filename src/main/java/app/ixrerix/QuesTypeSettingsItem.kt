/*
 * Draws the header row of the question-type section in a lazy list, with a bold title on the left
 * and, on the right, a clear button and a settings label. A tap on the row calls the view model's
 * header-click handler with the page state. The clear button calls the clear handler with the
 * context this class holds. The settings label has no click handler of its own, so a tap on it
 * falls through to the row's handler.
 */
package app.ixrerix

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import app.compose.util.noRippleClickable
import app.state.PageState
import app.ui.theme.ThemeColors

class QuesTypeSettingsItem(
    private val viewModel: PaperSettingViewModel,
    private val pageState: PageState,
    private val context: Context
){
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Modifier order matters here: the clickable comes before the first top padding, so that
        // gap is tappable. The background is drawn after the gap, so the gap is left unpainted,
        // and the later padding sits inside the white area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable { viewModel.onQuesTypeHeaderClick(pageState) }
                .padding(top = dimensionResource(id = 2131166058))
                .background(ThemeColors.White)
                .padding(
                    top = dimensionResource(id = 2131166280),
                    start = dimensionResource(id = 2131166169),
                    end = dimensionResource(id = 2131166169),
                    bottom = dimensionResource(id = 2131166002)
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Title "题型" (question type). dimensionResource gives a Dp, which is turned into a
            // font size through the current density.
            Text(
                text = "题型",
                fontSize = with(LocalDensity.current) { dimensionResource(id = 2131167503).toSp() },
                color = ThemeColors.TextTitle,
                fontWeight = FontWeight.SemiBold,
            )
            // Groups the two action labels, so SpaceEvenly on the outer row spaces only the title
            // and this group.
            Row {
                // "清空" (clear) button. The clickable comes after the background and padding, so
                // only the text inside the padding reacts, not the whole rounded pill.
                Text(
                    text = "清空",
                    fontSize = with(LocalDensity.current) { dimensionResource(id = 2131167496).toSp() },
                    color = ThemeColors.TextAction,
                    modifier = Modifier
                        .background(Color(0xFFF1FAFF), RoundedCornerShape(dimensionResource(id = 2131165613)))
                        .padding(
                            vertical = dimensionResource(id = 2131166390),
                            horizontal = dimensionResource(id = 2131166113)
                        )
                        .noRippleClickable { viewModel.clearQuesTypeSettings(context) },
                )
                // The gap between the two labels reuses the dimension from the row's side padding.
                Spacer(modifier = Modifier.width(dimensionResource(id = 2131166169)))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // "设置" (settings) label, styled like the clear button but with no click
                    // modifier.
                    Text(
                        text = "设置",
                        fontSize = with(LocalDensity.current) { dimensionResource(id = 2131167496).toSp() },
                        modifier = Modifier
                            .background(Color(0xFFF1FAFF), RoundedCornerShape(dimensionResource(id = 2131165613)))
                            .padding(
                                vertical = dimensionResource(id = 2131166390),
                                horizontal = dimensionResource(id = 2131166113)
                            ),
                        color = ThemeColors.TextAction,
                    )
                }
            }
        }
    }
}
