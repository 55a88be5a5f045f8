/*
 * Serializable result holding a list of paper items, two counts and a finished flag.
 */
package com.callalio.common.bean.kt

import java.io.Serializable

data class EssayPaperBean(val list: ArrayList<PaperItemBean>, val count: Int, val total: Int, val finished: Boolean) : Serializable
