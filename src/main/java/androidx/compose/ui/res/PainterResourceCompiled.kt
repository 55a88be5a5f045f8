package androidx.compose.ui.res

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import composables.Composables

/** Compose's painterResource as compiled code calls it: the drawable [id] read in the caller's [composer]. */
fun painterResource(id: Int, composer: Composer): Painter = Composables.call(composer, 0) { painterResource(id) }
