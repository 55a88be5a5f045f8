/*
 * Groups a list of score detail rows with count, total and finished values.
 */
package com.callalio.common.bean

import java.io.Serializable

data class ScoreDetailResponseBean(
    val list: ArrayList<ScoreDetailBean> = ArrayList(),
    val count: Int = 0,
    val total: Int = 0,
    val finished: Boolean = false
) : Serializable
