/*
 * Groups a column's id and name with its PaperItemBean papers, all empty by default.
 */
package com.callalio.main.bean

import com.callalio.common.bean.kt.PaperItemBean

data class ChineseColumnListBean(
        val columnId: String = "",
        val name: String = "",
        val paperList: List<PaperItemBean> = emptyList())
