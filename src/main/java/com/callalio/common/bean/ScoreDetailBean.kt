/*
 * Models one row of a score detail list shown by a multi-type list adapter, where itemType tells
 * the row kinds apart.
 */
package com.callalio.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * Every field has a default, so the secondary constructor sets only createDateTitle and itemType
 * and leaves the rest zero, false or empty.
 */
data class ScoreDetailBean(
    val symbol: Int = 0,
    val score: Int = 0,
    val remark: String = "",
    val channel: String = "",
    val sourceId: Int = 0,
    var addressExists: Boolean = false,
    val createDate: String = "",
    val commodityType: Int = 0,
    var createDateTitle: String = "",
    override var itemType: Int = 0
) : Serializable, MultiItemEntity {
    /** A month header row, as the score detail list builds it. */
    constructor(type: Int, dateLabel: String) : this(createDateTitle = dateLabel, itemType = type)
}
