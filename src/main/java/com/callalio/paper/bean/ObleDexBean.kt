/*
 * Combines homework, knowledge and wrong-question stats with a title, and overrides itemType from
 * ItemTypeProvider with a default of 0.
 */
package com.callalio.paper.bean

import adapter.ItemTypeProvider

data class ObleDexBean(
    val homeworks: List<Homework> = listOf(),
    val knowledges: List<Knowledge> = listOf(),
    val wrongQuesStat: WrongQuesStat = WrongQuesStat(),
    var title: String = "",
    override var itemType: Int = 0
) : ItemTypeProvider
