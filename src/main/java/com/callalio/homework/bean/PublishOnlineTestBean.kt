/*
 * Holds a result flag, a remark and a reply id for publishing an online test.
 */
package com.callalio.homework.bean

data class PublishOnlineTestBean(
    val remark:String = "",
    val replyId:Int = 0,
    val result:Boolean = false
)
