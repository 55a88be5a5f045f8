package androidx.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Compose's padding and dimension lookup under the scrambled names the famous schools' stage row calls. */
object o00O0O_2 {
    /** The element padded by [all] on every side. */
    fun OooOoOO(modifier: Modifier, all: Dp) = modifier.padding(all)

    /**
     * The element padded on each side by the dp given (the entrance-exam pages and chips); a set bit of [defaults]
     * leaves that side to its default, no padding.
     */
    fun OooOooo(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int) = modifier.padding(
        (if ((defaults and 1) != 0) 0f else start).dp, (if ((defaults and 2) != 0) 0f else top).dp,
        (if ((defaults and 4) != 0) 0f else end).dp, (if ((defaults and 8) != 0) 0f else bottom).dp
    )

    /** The element padded by [horizontal] dp left and right and [vertical] dp above and below (bit 1 of [defaults]: none). */
    fun OooOoo(modifier: Modifier, horizontal: Int, vertical: Float, defaults: Int) =
        modifier.padding(horizontal.dp, (if ((defaults and 2) != 0) 0f else vertical).dp)

    /** The dimension resource [id] (the composer is the one the caller composes in). */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun OooOOO(id: Int, composer: Composer): Dp = dimensionResource(id)
}
