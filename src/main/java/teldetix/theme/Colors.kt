package teldetix.theme

import androidx.compose.ui.graphics.Color

/** The famous schools' filter colours: a button's light text, and the grey of an empty list. */
val TextLight = Color(0xFFFFFFFF)
val NoPaper = Color(0xFF999999)
