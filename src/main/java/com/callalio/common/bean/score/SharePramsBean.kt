/*
 * Immutable holder of the title, texts, images and link for one share.
 */
package com.callalio.common.bean.score

data class SharePramsBean(
    val title:String,
    val description:String,
    val coverUrl:String,
    val shareLink:String,
    val logo:String,
    val preFixText:String,
    val codeText:String
)
