/*
 * Groups a list of EliteBean results with count, total and a finished flag.
 */
package com.callalio.common.bean

import java.io.Serializable

data class EliteResponseBean(
    val list: ArrayList<EliteBean> = arrayListOf(),
    val count: Int = 0,
    val total: Int = 0,
    val finished: Boolean = false,
) : Serializable
