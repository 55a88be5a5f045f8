/*
 * Holds one question's data as a serializable value; every property has a default, and quesType
 * defaults to null, so readers must handle it being absent.
 */
package com.callalio.homework.bean

import java.io.Serializable

/**
 * Only quesNumber is var, so it alone can be reassigned after the item is built.
 */
data class OnlineHomeworkQuesItem(
    val categoriesList: List<List<Categories>> = emptyList(),
    val collect: Boolean = false,
    val from: String = "",
    val id: Int = 0,
    val quesAudio: String = "",
    val quesBody: String = "",
    val quesBodyNew: String = "",
    val quesChildNum: Int = 0,
    val quesDiffValue: Int = 0,
    val quesGuid: String = "",
    val quesType: OnlineHomeworkQuesType? = null,
    val subQuesList: List<OnlineHomeworkSubQues> = emptyList(),
    val title: String = "",
    val updateTime: String = "",
    val useSum: Int = 0,
    var quesNumber: Int = 0
):Serializable
