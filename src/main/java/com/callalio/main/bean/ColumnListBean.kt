/*
 * Pairs a column id and name with its ColumnPageListBean papers, all empty by default.
 */
package com.callalio.main.bean

import com.callalio.common.bean.ColumnPageListBean

data class ColumnListBean(
        val columnId: String = "",
        val name: String = "",
        val paperList: List<ColumnPageListBean> = emptyList())
