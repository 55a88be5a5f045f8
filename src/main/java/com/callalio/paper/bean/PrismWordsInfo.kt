/*
 * A word string with its angle, width, height and position points.
 */
package com.callalio.paper.bean

import android.graphics.Point

data class PrismWordsInfo(
    val angle: Int = 0,
    val height: Int = 0,
    val pos: List<Point> = emptyList(),
    val width: Int = 0,
    val word: String = ""
)
