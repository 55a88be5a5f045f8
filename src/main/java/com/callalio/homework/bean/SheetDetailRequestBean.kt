package com.callalio.homework.bean

/**
 * @description: SheetDetailRequestBean
 */
data class SheetDetailRequestBean (
    val homeworkId: String? = null,
    var studentNo: String? = null,
    var scanRecordId: String? = null,
){
}
