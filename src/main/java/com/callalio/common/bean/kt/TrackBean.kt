package com.callalio.common.bean.kt

import java.io.Serializable

/**
 * @param schoolId 学校id
 * @param subjectId 科目id
 * @param bookVersionId 版本id
 */
data class TrackBean(
    val schoolId: Int? = null,
    val eduId: Int? = null,
    var subjectId: Int? = null,
    val bookVersionId: Int? = null,
    val isTob: Int? = null,
    var toBRights: String,
    val toCRights: String
) : Serializable
