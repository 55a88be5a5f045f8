/*
 * Builds a lazy-list item lambda that draws a header row with a bold title at the start and a
 * group of two pill-styled text actions at the end. Tapping the first action runs the handler
 * built by ClearClick with the view model and context, and tapping the second calls the caller's
 * callback. The white background sits between two padding calls, so the first top padding leaves a
 * gap outside the white area and the second padding insets the content inside it. Font sizes are
 * dimension resources converted to sp through LocalDensity.
 */
package app.ixrerix

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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

/**
 * List item with the section title on the left and the clear and settings actions on the right.
 */
internal fun PermissionChecker(
    callback: () -> Unit,
    viewModel: PaperSettingViewModel,
    context: Context
): @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(id = 2131166058))
            .background(Color.White)
            .padding(
                start = dimensionResource(id = 2131166169),
                top = dimensionResource(id = 2131166280),
                end = dimensionResource(id = 2131166169),
                bottom = dimensionResource(id = 2131166002)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Arrangement.SpaceBetween on the outer row keeps this title at the start and pushes the
        // action group to the end.
        Text(
            text = "\u8003\u5bdf\u8303\u56f4",
            color = Color.Black,
            fontSize = with(LocalDensity.current) { dimensionResource(id = 2131167503).toSp() },
            fontWeight = FontWeight.Bold
        )
        // The nested row keeps both actions together as a single group aligned to the end.
        Row {
            // Modifier order matters here: the rounded background is drawn under the padded area,
            // but clickable comes after the padding, so taps register only inside the inset text
            // area. ClearClick is called again on each composition to produce the click lambda.
            Text(
                text = "\u6e05\u7a7a",
                modifier = Modifier
                    .background(Color(0xFFF1FAFF), RoundedCornerShape(dimensionResource(id = 2131165613)))
                    .padding(
                        horizontal = dimensionResource(id = 2131166113),
                        vertical = dimensionResource(id = 2131166390)
                    )
                    .clickable(onClick = ClearClick(viewModel, context)),
                color = Color.Blue,
                fontSize = with(LocalDensity.current) { dimensionResource(id = 2131167496).toSp() }
            )
            // The gap between the two actions reuses the same dimension as the row's horizontal
            // padding.
            Spacer(Modifier.width(dimensionResource(id = 2131166169)))
            // Unlike the first action, the click target here wraps the whole padded pill, because
            // clickable is on the enclosing row.
            Row(modifier = Modifier.clickable { callback() }) {
                // Uses the same background, padding, color and font size as the first action, so
                // the two pills match.
                Text(
                    text = "\u8bbe\u7f6e",
                    modifier = Modifier
                        .background(Color(0xFFF1FAFF), RoundedCornerShape(dimensionResource(id = 2131165613)))
                        .padding(
                            horizontal = dimensionResource(id = 2131166113),
                            vertical = dimensionResource(id = 2131166390)
                        ),
                    color = Color.Blue,
                    fontSize = with(LocalDensity.current) { dimensionResource(id = 2131167496).toSp() }
                )
            }
        }
    }
}
