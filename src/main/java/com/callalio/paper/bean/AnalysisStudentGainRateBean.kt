/*
 * Holds student stats, empty by default, and a levelType defaulting to 0.
 */
package com.callalio.paper.bean

data class AnalysisStudentGainRateBean(
    val students: List<StudentStats>? = ArrayList(),
    val levelType: Int =0,//掌控程度：0无 1未掌握，2基本掌握，3掌握
)
