package com.callalio.main.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Colours and text sizes of the entrance-exam pages. */
class MainThemeConfig {
    val DIVIDER_BG = Color(0xFFEEEEEE)
    val COLOR_NORMAL = Color(0xFF333333)
    val COLOR_GARY = Color(0xFF999999)
    val TEXT_1 = Color(0xFF666666)
    val BTN_BLUE_BG = Color(0xFF3081FF)
    val sp28 = 14.sp
    val sp32 = 16.sp
    val sp33 = 16.5.sp
}

/* Sizes of the entrance-exam pages, named after their length in design pixels (two per dp). */
internal val l2 = 1.dp
internal val l10 = 5.dp
internal val l40 = 20.sp
internal val l55 = 27.5.dp
internal val l62 = 31.dp
internal val l63 = 31.5.dp
internal val l67 = 33.5.dp
internal val l74 = 37.dp
internal val l78 = 39.dp
internal val l88 = 44.dp
internal val l121 = 60.5.dp
