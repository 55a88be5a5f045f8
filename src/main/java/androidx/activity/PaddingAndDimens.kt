@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package androidx.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.builder.ModifierOf

/**
 * Compose's padding and dimension lookup as the compiled pieces call them (values in dp as floats,
 * as their compiled signatures take them; a padding is a [app.builder.Modifier]).
 */
object PaddingAndDimens {
    /** The element padded by [all] dp on every side. */
    fun paddingAll(modifier: Modifier, all: Float) = ModifierOf(modifier.padding(all.dp))

    /** The element padded on each side by the dp given. */
    fun paddingSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float) =
        ModifierOf(modifier.padding(start.dp, top.dp, end.dp, bottom.dp))

    /**
     * The element padded on each side by the dp given (the entrance-exam pages and chips); a set bit of [defaults]
     * leaves that side to its default, no padding.
     */
    @JvmStatic
    fun paddingSidesWithDefaults(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int) = ModifierOf(modifier.padding(
        (if ((defaults and 1) != 0) 0f else start).dp, (if ((defaults and 2) != 0) 0f else top).dp,
        (if ((defaults and 4) != 0) 0f else end).dp, (if ((defaults and 8) != 0) 0f else bottom).dp
    ))

    /** The element padded by [horizontal] dp left and right and [vertical] dp above and below (bit 1 of [defaults]: none). */
    fun paddingHorizontalVertical(modifier: Modifier, horizontal: Int, vertical: Float, defaults: Int) =
        ModifierOf(modifier.padding(horizontal.dp, (if ((defaults and 2) != 0) 0f else vertical).dp))

    /** The dimension resource [id] in dp (Compose's dimensionResource), read in the caller's [composer]. */
    @JvmStatic
    fun dimensionDp(id: Int, composer: Composer): Float =
        composer.consume(LocalContext).resources.getDimension(id) / composer.consume(LocalDensity).density
}
