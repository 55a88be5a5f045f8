/*
 * Serializable, mutable pair of nullable gradeID and gradeName, both null by default.
 */
package com.callalio.common.bean

import java.io.Serializable

data class GradeItem(
    var gradeID: String? = null,
    var gradeName: String? = null
) : Serializable
