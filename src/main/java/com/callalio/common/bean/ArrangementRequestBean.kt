/*
 * Request data for an arrangement; only terminal can be reassigned after construction.
 */
package com.callalio.common.bean

data class ArrangementRequestBean(
    val name:String = "",
    val classIds:String? = null,
    val homeworkId:Int = 0,
    var terminal :String? =null
)
