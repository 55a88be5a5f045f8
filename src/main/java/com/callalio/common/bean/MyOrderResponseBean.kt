/*
 * Wraps a list of MyOrderBean items with count, total and a finished flag, all defaulted.
 */
package com.callalio.common.bean

import java.io.Serializable
import java.util.ArrayList

data class MyOrderResponseBean(
    val list: ArrayList<MyOrderBean> = arrayListOf(),
    val count: Int = 0,
    val total: Int = 0,
    val finished: Boolean = false
): Serializable
