package teldetix.home

import androidx.compose.ui.unit.TextUnit

// The text size that the home's filter popups (FilterScreenContent) hand to FilterPopup for their
// items: the items' own.
object ThemeColors {
    val INSTANCE = TextUnit.Unspecified
}

object FilterThemeColors {
    val INSTANCE = TextUnit.Unspecified
}
