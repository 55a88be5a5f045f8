package androidx.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp

/** Compose's padding and dimension lookup under the scrambled names the famous schools' stage row calls. */
object o00O0O_2 {
    /** The element padded by [all] on every side. */
    fun OooOoOO(modifier: Modifier, all: Dp) = modifier.padding(all)

    /** The dimension resource [id] (the composer is the one the caller composes in). */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun OooOOO(id: Int, composer: Composer): Dp = dimensionResource(id)
}
