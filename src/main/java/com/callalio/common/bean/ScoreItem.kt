/*
 * Models a scored question row; childQuesNo can hold nested ScoreItem rows, forming a tree.
 */
package com.callalio.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * itemType defaults to 1, whereas ScoreDetailBean defaults to 0.
 */
data class ScoreItem(
    val quesNo: String = "",
    val diff: PaperDiff? = null,
    val id: Int = 0,
    val typeNo: Int = 0,
    var score: Int = 0,
    val childTypeName: String = "",
    val index: Int = 0,
    val childQuesNo: List<ScoreItem>? = null,
    override var itemType: Int = 1
) : Serializable, MultiItemEntity
