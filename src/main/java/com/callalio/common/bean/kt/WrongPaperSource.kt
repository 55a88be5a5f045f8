/*
 * Data record describing a paper's source: title, area, province, year, type, level, school and
 * audit result.
 */
package com.callalio.common.bean.kt

/**
 * Every field is nullable and defaults to null, so any subset may be supplied.
 */
data class WrongPaperSource(
    val id: Int? = null,
    val paperTitle: String? = null,
    val areas: String? = null,
    val areaName: String? = null,
    val learnGrade: Int? = null,
    val paperType: Int? = null,
    val province: Int? = null,
    val provinceName: String? = null,
    val paperYear: Int? = null,
    val paperLevel: Int? = null,
    val addTimeOn: String? = null,
    val schoolId: Int? = null,
    val auditResults: Boolean? = null,
)
