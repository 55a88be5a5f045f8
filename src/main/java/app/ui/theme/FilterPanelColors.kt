package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The filter panels' background and the chapter selector's tab indicator. */
val PanelBackgroundColor = Color(0xFFFFFFFF)
val TabIndicatorColor = Color(0xFF2877FF)
