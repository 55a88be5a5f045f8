/*
 * Holds one order entry whose fields all default to empty strings when omitted.
 */
package com.callalio.common.bean

data class OrderDataBean constructor(
    val id: String = "",
    val publishTime: String = "",
    val status: String = "",
    val desc: String = "",
    val price: String = "",
    val orderNo: String = "",
)
