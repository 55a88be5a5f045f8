/*
 * Serializable container of a server date, nullable commodity and task lists and a sign map
 * starting empty; itemType defaults to 1.
 */
package com.callalio.common.bean.score

import java.io.Serializable
import adapter.ItemTypeProvider

data class ScoreContentBean(
    var serverDate: String,
    var commodityList: ArrayList<ScoreCommodityBean>? = null,
    var signMap: HashMap<String, Boolean> = HashMap(),
    var taskList: ArrayList<ScoreTaskBean>? = null,
    override var itemType: Int = 1
) : Serializable, ItemTypeProvider
