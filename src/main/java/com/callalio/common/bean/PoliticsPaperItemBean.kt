/*
 * Holds one paper item's values as a read-only data class; every property has a default (empty
 * string or zero), so the class can be built with no arguments, and equality, hashing and copy
 * compare all listed properties.
 */
package com.callalio.common.bean

data class PoliticsPaperItemBean(
    val audioUrl: String = "",
    val bankId: Int = 0,
    val createTime: String = "",
    val id: Int = 0,
    val labels: String = "",
    val official: Int = 0,
    val oneTypeId: Int = 0,
    val oneTypeName: String = "",
    val paperName: String = "",
    val price: Int = 0,
    val subTitle: String = "",
    val twoTypeId: Int = 0,
    val typeColor: String = "",
    val typeName: String = "",
    val updateTime: String = "",
    val urlPath: String = "",
    val viewsNum: Int = 0
)
