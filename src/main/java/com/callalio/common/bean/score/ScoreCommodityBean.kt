/*
 * Serializable commodity record; enough, its only mutable field, defaults to false unless passed
 * in.
 */
package com.callalio.common.bean.score

import java.io.Serializable

data class ScoreCommodityBean(
    val id: Int,
    val name: String,
    val imgUrl: String,
    val score: Int,
    val cardId: Int,
    val type: Int,
    val remark: String,
    var enough: Boolean = false//是否满足兑换的条件
) : Serializable
