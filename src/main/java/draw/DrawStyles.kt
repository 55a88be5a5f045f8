package draw

import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

/** Compose's draw styles, as app.compose.util.ComposeUtils names them. */
object DrawStyles {
    val FILL: DrawStyle = Fill
}
