/*
 * Pairs an integer index with a list of android.graphics.Point positions.
 */
package com.callalio.paper.bean

import android.graphics.Point

data class ContentListInfo(
    val doc_index: Int = 0,
    val pos: List<Point> = emptyList()
)
