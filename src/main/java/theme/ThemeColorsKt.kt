package theme

import androidx.compose.ui.graphics.Color

/** Colours the smart paper's scope page names: the app's blue, its text and tab titles, white. */
val ColorPrimary = Color(0xFF2877FF)
val ColorText = Color(0xFF333333)
val ColorTabText = Color(0xFF888888)
val ColorTabSelectedText = Color(0xFF333333)
val ColorWhite = Color(0xFFFFFFFF)

// The spec table's rows: their text, the difficulty icon and a question type's row.
val TextColor = Color(0xFF333333)
val IconTint = Color(0xFF999999)
val ItemBackgroundColor = Color(0xFFFFFFFF)

// The question card (app.question.ui): its background, its title, secondary and hint texts.
val CardBackground = Color(0xFFFFFFFF)
val PrimaryText = Color(0xFF333333)
val SecondaryText = Color(0xFF666666)
val HintText = Color(0xFF999999)

// The school tabs' selected and unselected titles (app.ui.theme.ThemeColors).
val ColorTeal = app.ui.theme.ThemeColors.ColorTeal
val ColorGray = app.ui.theme.ThemeColors.ColorGray
