/*
 * Pairs an id with a name; PaperAnalysisBean uses this all-empty default for its paperDiff.
 */
package com.callalio.common.bean

data class PaperDiff(
    val id: String = "",
    val name: String = ""
)
