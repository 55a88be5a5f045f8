package app.theme

import androidx.compose.ui.graphics.Color

/** The filter panels' accent (their confirm button and the cancel button's border). */
val AccentColor = Color(0xFF2877FF)
