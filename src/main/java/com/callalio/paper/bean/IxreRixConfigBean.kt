/*
 * Groups scene, year and difficulty options with question-type settings, keeping templates as raw
 * JSON beside a separately held parsed map.
 */
package com.callalio.paper.bean

import com.google.gson.JsonElement

/**
 * Only templatesParse and updateFlag are var; the other properties are val references, though the
 * lists themselves are mutable.
 */
data class IxreRixConfigBean(
    val scenes: MutableList<IxreRixChooseBean> = mutableListOf(),
    val formerYears: MutableList<IxreRixChooseBean> = mutableListOf(),
    val paperDiffs: MutableList<IxreRixChooseBean> = mutableListOf(),
    val quesTypes: MutableList<QuesTypeSettingBean> = ArrayList<QuesTypeSettingBean>(),
    val templates: JsonElement? = null,
    var templatesParse: Map<String, List<ScenesQuesTypeBean>> = hashMapOf(),
    var updateFlag: Int = 0,
)
