package androidx.compose.ui.res

import androidx.activity.PaddingAndDimens
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Compose's dimensionResource as compiled code calls it: the dimension [id] in dp, read in the caller's [composer]. */
fun dimensionResource(id: Int, composer: Composer): Dp = PaddingAndDimens.dimensionDp(id, composer).dp
