/*
 * Groups three condition lists, by class, time and stage subject, that a filter offers.
 */
package com.callalio.common.bean.kt

import com.callalio.common.bean.ClassBean

data class HomeworkFilterBean(
    val classCondition: MutableList<ClassBean>,
    val timeCondition: List<TimeConditionBean>,
    val subjectCondition: List<StageSubjectConditionBean>
)
