/*
 * Immutable id and name with a QuesTypeSettingBean list that defaults to a new empty list.
 */
package com.callalio.paper.bean

data class ScenesQuesTypeBean(
    val id: String = "",
    val name: String = "",
    val quesConfig: List<QuesTypeSettingBean> = arrayListOf()
)
