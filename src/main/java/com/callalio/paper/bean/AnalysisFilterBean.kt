/*
 * Holds two non-null lists, one of class conditions and one of subject conditions.
 */
package com.callalio.paper.bean

import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.SubjectsResponse

data class AnalysisFilterBean(
    val classCondition: List<ClassBean>,
    val subjectCondition: List<SubjectsResponse>
)
