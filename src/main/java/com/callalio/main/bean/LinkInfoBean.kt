/*
 * Describes a link with title, label and month/year; every field defaults to null.
 */
package com.callalio.main.bean

data class LinkInfoBean(
    val bankId: Int? = null,
    val id: Int? = null,
    val url: String? = null,
    val title: String? = null,

    val label: String? = null,
    val month: Int? = null,
    val year: Int? = null,
)
