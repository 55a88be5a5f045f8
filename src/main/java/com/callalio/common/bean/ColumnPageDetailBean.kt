/*
 * Immutable data record whose string fields default to empty text, except labels and audioUrl,
 * which default to null; equality compares every field.
 */
package com.callalio.common.bean

data class ColumnPageDetailBean(
    val id: String = "",

    val paperView: String = "",
    val paperName: String = "",
    val labels: String? = null,
    val twoTypeId: String = "",

    val typeName: String = "",
    val bankId: String = "",
    val audioUrl: String? = null,
    val price: String = "",
    val viewsNum: String = "",
    val createTime: String = "",
    val updateTime: String = "",
    val subTitle: String = ""
)
