/*
 * Groups one question type's SheetQuesList entries into a list item, typed CHOICE by default.
 */
package com.callalio.homework.bean

import java.io.Serializable
import java.util.ArrayList
import entity.ItemTypeProvider

/**
 * itemType stays mutable, so callers may switch a built item away from CHOICE.
 */
data class SheetRecoDetailBean (override var itemType :Int = CHOICE,
                                val isSelect: Int? = null,
                                val quesType: String? = null,
                                val quesList: ArrayList<SheetQuesList>? = null): Serializable, ItemTypeProvider{

    companion object {
        const val CHOICE = 1//选择题
    }
}
