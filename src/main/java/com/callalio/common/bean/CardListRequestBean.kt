/*
 * Card-list query; every field is nullable, and only pageNo, starting at 1, can be reassigned.
 */
package com.callalio.common.bean

data class CardListRequestBean(
    val status: Int? = null,
    val type: Int? = null,
    val ids: String? = null,
    var pageNo: Int? = 1,
    val pageSize: Int? = null

)
