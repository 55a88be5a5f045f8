/*
 * Serializable grade entry whose ID and name are mutable and default to null.
 */
package com.callalio.paper.bean

import java.io.Serializable

data class GradeItemPC(
    var GradeID: String? = null,//ID
    var GradeName: String? = null,    //名字
) : Serializable
