/*
 * Plain value record of four string fields, all compared by equals.
 */
package com.callalio.paper.bean

data class ColumnTypeBean(
    val id: String ="",
    val typeName: String ="",
    val columnId: String ="",
    val viewsNum: String =""
)
