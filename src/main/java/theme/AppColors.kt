package theme

import androidx.compose.ui.graphics.Color

/** Colours of the Compose widgets: a selected option's border and text, and an unselected one's text. */
object AppColors {
    val Selected = Color(0xFF1E88E5)
    val Normal = Color(0xFF333333)
}
