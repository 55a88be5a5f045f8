package app.filter2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

// A row with the item's text and a remove icon; clicking either one calls itemClickListener.
@Composable
fun FilterItem(
    item: String,
    itemClickListener: () -> Unit
) {
    Row {
        // clickable comes before padding, so taps on the padded space around the text also trigger
        // the listener.
        Text(
            text = item,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .clickable {
                    itemClickListener()
                }
                .padding(
                    start = dimensionResource(R.dimen.padding_start),
                    end = dimensionResource(R.dimen.padding_normal)
                )
        )
        // clickable wraps padding and size, so the tap target is the icon plus small padding on
        // every side.
        Icon(
            painter = painterResource(R.drawable.ic_filter_remove),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .clickable {
                    itemClickListener()
                }
                .padding(dimensionResource(R.dimen.padding_small))
                .size(dimensionResource(R.dimen.padding_larger)),
            tint = Color(0xFF90949A)
        )
    }
}

/**
 * Called during composition, this value read is tracked, so the caller recomposes when the state
 * changes.
 */
fun isCheckedState(isChecked: State<Boolean>): Boolean {
    return isChecked.value
}

fun isActiveState(isActive: State<Boolean>): Boolean {
    return isActive.value
}
