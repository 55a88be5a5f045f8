package ui.theme

import androidx.compose.ui.graphics.Color

/** The spec table's bottom bar and its 生成试卷 button. */
val BottomBarBackground = Color(0xFFFFFFFF)
val ButtonBackground = Color(0xFF2877FF)
