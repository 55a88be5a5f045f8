package com.callalio.homework.bean

/**
 * @description: ScanResultBean
 */
data class ScanResultBean (
    val name: String = "",
    val studentNumber: String? = null,
    val scanImg: String = "",
    val status: Int = 0,
    val score: Int = 0,
    val createTime: Long = 0L,
){
}
