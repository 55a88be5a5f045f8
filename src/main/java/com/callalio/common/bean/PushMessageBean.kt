/*
 * Serializable push-message fields: the five text fields default to empty strings, and extendInfo
 * stays null unless set.
 */
package com.callalio.common.bean

import java.io.Serializable

data class PushMessageBean(
    val content: String = "",
    val actionBody: String = "",
    val action: String = "",
    val subTitle: String = "",
    val title: String = "",
    var extendInfo: ExtendInfo? = null
): Serializable
