/*
 * Serializable group of four BasePagerConfigItem lists, category, orderBy, quesDiffs and
 * quesTypes, each defaulting to empty rather than null.
 */
package com.callalio.paper.bean

import java.io.Serializable

data class PageConfigBean(
    val category: List<BasePagerConfigItem> = emptyList(),
    val orderBy: List<BasePagerConfigItem> = emptyList(),
    val quesDiffs: List<BasePagerConfigItem> = emptyList(),
    val quesTypes: List<BasePagerConfigItem> = emptyList()
) : Serializable
