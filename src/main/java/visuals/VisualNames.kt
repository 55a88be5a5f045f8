package visuals

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow

// Compose's graphics types and values, as app.compose.util.ComposeUtils names them.

typealias OutlineShape = androidx.compose.ui.graphics.Shape

object Colors {
    val UNSPECIFIED = Color.Unspecified
}

object ShadowSpec {
    val NONE = Shadow.None
}
