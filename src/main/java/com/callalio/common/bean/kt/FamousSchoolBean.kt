/*
 * Holds one school's summary as a serializable, immutable value, and every field has a default, so
 * it can be built without arguments.
 */
package com.callalio.common.bean.kt

import java.io.Serializable
import java.util.HashMap

data class FamousSchoolBean(
    val id: String = "",
    val name: String = "",
    val level: String = "",
    val count: Int = 0,
    val paperCounts: Map<String, Int> = HashMap(),
    val shortName: String = "",
    val logo: String = "",
    val totalPaperCount: Int = 0,
    val tag: SchoolTagBean = SchoolTagBean()
) : Serializable
