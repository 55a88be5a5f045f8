/*
 * Holds a mutable list of paper items with count, total and a finished flag.
 */
package com.callalio.common.bean

data class PoliticsPaperBean(
    val count: Int = 0,
    val finished: Boolean = false,
    val list: MutableList<PoliticsPaperItemBean> = mutableListOf(),
    val total: Int = 0
)
