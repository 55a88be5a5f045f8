/*
 * Serializable record of one paper entry; bankId is its only reassignable field.
 */
package com.callalio.common.bean.kt

import java.io.Serializable

data class PaperItemBean(
    val id: Int,
    var bankId: Int,
    val title: String,
    val compositionShort: String,
    val useSum: Int,
    val icon: String,
    val paperSource: String,
    val addTimeOn: String,
) : Serializable
