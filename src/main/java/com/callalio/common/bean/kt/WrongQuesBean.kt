/*
 * Holds one wrong question's data. Every field has a default, so the class can be built with no
 * arguments. The nested type, difficulty and paper-source values start as their own empty
 * instances.
 */
package com.callalio.common.bean.kt

/**
 * Only isAddToBasket and collect are var, so they can change in place. As data-class fields, they
 * still count in equals, hashCode and copy.
 */
data class WrongQuesBean(val id: Int = 0,
                         val title: String = "",
                         val quesAudio: String? = null,
                         val quesBody: String = "",
                         val quesGuid: String = "",
                         val quesType: WrongQuesType = WrongQuesType(),
                         val quesDiff: WrongQuesDiff = WrongQuesDiff(),
                         val quesDiffValue: Double = 0.toDouble(),
                         val categoriesList: Any? = null,
                         val useSum: Int = 0,
                         val time: String = "",
                         val paperSource: List<WrongPaperSource> = listOf(),
                         val quesChildNum: Int = 0,
                         val from: String = "",
                         var isAddToBasket: Boolean = false,
                         var collect: Boolean = false,
                         val checked: Boolean = false)
