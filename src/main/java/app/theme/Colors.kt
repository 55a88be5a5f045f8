package app.theme

import androidx.compose.ui.graphics.Color

// Colours of the knowledge-point screens (ObleDexKnowledgeView).
val ColorBlue = Color(0xFF2877FF)
val ColorText = Color(0xFF333333)
val ColorSheetHeader = Color(0xFFFFFFFF)
val ColorTabBackground = Color(0xFFFFFFFF)
val ColorBottomBar = Color(0xFFFFFFFF)
val ColorCloseIcon = Color(0xFF999999)
val ColorDeleteIcon = Color(0xFF999999)
val SnackbarBackground = Color(0xE6333333)
/** ThemeColors.ColorFallback, as the snackbar item reads it. */
val ColorFallback get() = app.ui.theme.ThemeColors.ColorFallback

/** The entrance-exam pages' colours. */
object AppColors {
    val textColor = ColorText
}
