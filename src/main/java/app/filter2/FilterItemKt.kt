package app.filter2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

/**
 * Drawable ids handed to painterResource; isChecked chooses between them.
 */
const val CHECK_BOX_UNCHECKED_ICON = 2131231347
const val CHECK_BOX_CHECKED_ICON = 2131231348

/**
 * A filter row: the item's name followed by a check box icon; both are clickable.
 */
@Composable
fun FilterItem(item: String, isChecked: Boolean, itemClickListener: () -> Unit) {
    // Text and icon each have their own clickable, so a tap on either calls itemClickListener
    // once. The padding between them is not clickable.
    Row {
        val filterSelectedBackground = Color(0xFF383838)
        val filterUnSelectedBackground = Color(0xFF888888)
        // Unselected text and the unselected icon share the same grey.
        val filterIconUnSelected = Color(0xFF888888)
        val filterIconSelected = Color(0xFF333333)

        // Applied as the text colour: checked rows get the darker 0xFF383838.
        val background = if (isChecked) filterSelectedBackground else filterUnSelectedBackground
        // One line, no wrapping and a capped width, so a long name ends in an ellipsis rather than
        // pushing the icon aside.
        Text(
            text = item,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .clickable { itemClickListener() }
                .padding(end = dimensionResource(id = 2131165612))
                .widthIn(min = Dp.Unspecified, max = dimensionResource(id = 2131166059)),
            color = background,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
        val iconTint = if (isChecked) filterIconSelected else filterIconUnSelected
        Icon(
            painter = painterResource(id = if (isChecked) CHECK_BOX_CHECKED_ICON else CHECK_BOX_UNCHECKED_ICON),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .clickable { itemClickListener() }
                .width(dimensionResource(id = 2131165945))
                .height(dimensionResource(id = 2131166834)),
            tint = iconTint
        )
    }
}
