/*
 * Serializable list of BreakdownTable entries, empty by default, with a total that may stay null.
 */
package com.callalio.paper.bean

import java.io.Serializable

data class MyPaperInfoBean(
    val list: List<BreakdownTable> = emptyList(),
    val total: Int? = null
) : Serializable
