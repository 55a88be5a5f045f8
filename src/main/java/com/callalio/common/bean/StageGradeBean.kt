/*
 * Serializable holder of an eduId and eduName with their grades; every field defaults to an empty
 * value.
 */
package com.callalio.common.bean

import java.io.Serializable

data class StageGradeBean(
    val eduId: String = "",
    val eduName: String = "",
    val grades: List<GradeBean> = emptyList()
) : Serializable
