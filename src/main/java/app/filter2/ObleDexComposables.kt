/*
 * Holds fixed composable lambdas for a filter panel: an empty slot, three section headings for
 * lazy lists and the labels for the reset and confirm buttons. Each is a single shared instance,
 * so callers pass the same lambda on every composition instead of building a new one.
 */
package app.filter2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeColors
import com.callalio.paper.R
import androidx.compose.ui.text.font.FontWeight

internal object ObleDexComposables {
    /**
     * Placeholder for a slot that must receive content but should show nothing.
     */
    internal val emptyContentLambda: @Composable () -> Unit = {}

    /**
     * Unlike the other two headings, this one has no top padding: start, end and bottom use
     * margin_10 and top is zero, so it sits flush with whatever is above it.
     */
    internal val gradeItemLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "学段",
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.margin_10), 0.dp, dimensionResource(id = R.dimen.margin_10), dimensionResource(id = R.dimen.margin_10)),
            color = Color(0xFF3B3B3B),
            fontSize = with(LocalDensity.current) { dimensionResource(id = R.dimen.size_16sp).toSp() }
        )
    }

    /**
     * Heading with margin_10 padding on all four sides, same colour and size as the other
     * headings.
     */
    internal val subjectItemLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "学科",
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.margin_10)),
            color = Color(0xFF3B3B3B),
            fontSize = with(LocalDensity.current) { dimensionResource(id = R.dimen.size_16sp).toSp() }
        )
    }

    /**
     * Built the same way as the subject heading; only the text differs.
     */
    internal val classItemLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "班级",
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.margin_10)),
            color = Color(0xFF3B3B3B),
            fontSize = with(LocalDensity.current) { dimensionResource(id = R.dimen.size_16sp).toSp() }
        )
    }

    /**
     * Reset label in navy at medium weight, meant for a RowScope slot such as a button's content.
     */
    internal val resetButtonLambda: @Composable RowScope.() -> Unit =
        { Text(
            text = "重置",
            color = ThemeColors.ColorNavy,
            fontSize = with(LocalDensity.current) { dimensionResource(id = 0x7F070911).toSp() },
            fontWeight = FontWeight.Medium
        )
        }

    /**
     * Confirm label: same size id and weight as reset, but white text.
     */
    internal val confirmButtonLambda: @Composable RowScope.() -> Unit =
        { Text(
            text = "确定",
            color = ThemeColors.ColorWhite,
            fontSize = with(LocalDensity.current) { dimensionResource(id = 0x7F070911).toSp() },
            fontWeight = FontWeight.Medium
        )
        }
}
