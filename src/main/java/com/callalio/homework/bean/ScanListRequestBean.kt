package com.callalio.homework.bean

/**
 * @description: ScanListRequestBean
 */
data class ScanListRequestBean (
    val homeworkId: Int? = 0,
    val status: String? = null,
    val studentNo: String? = null,
    var pageNo: Int? = 1,
    val pageSize: Int? = null,
){
}
