/*
 * Three read-only string fields, app, view and meta, each empty unless given.
 */
package com.callalio.common.bean

data class QQArkBean(
    val app: String = "",
    val view: String = "",
    val meta: String = ""
)
