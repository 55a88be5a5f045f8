/*
 * Groups three mutable lists of filter options: statuses, subject conditions and time conditions.
 */
package com.callalio.homework.bean

import com.callalio.common.bean.kt.StageSubjectConditionBean
import com.callalio.common.bean.kt.TimeConditionBean

/**
 * Each default builds a fresh ArrayList per instance, so instances never share one list.
 */
data class OnlineTestFilterBean(
    val onlineTestStatus: MutableList<OnlineTestStatusBean> = ArrayList(),
    val subjectCondition: MutableList<StageSubjectConditionBean> = ArrayList(),
    val timeCondition: MutableList<TimeConditionBean> = ArrayList()
)
