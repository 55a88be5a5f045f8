/*
 * Serializable points entry whose itemType is exposed through ItemTypeProvider.
 */
package com.callalio.common.bean.kt

import java.io.Serializable
import itemtype.ItemTypeProvider

/**
 * Every property has a default, so PointBean() is valid: point fields start null and itemType
 * starts at 0.
 */
data class PointBean(
    var pointTitle: String? = null,
    var pointName: String? = null,
    var pointNum: Int? = null,
    var pointDate: String? =null,
    var pointStatus: Int? = null,
    var pointGoodsType: Int? = null,
    override var itemType:Int = 0,
): Serializable, ItemTypeProvider
