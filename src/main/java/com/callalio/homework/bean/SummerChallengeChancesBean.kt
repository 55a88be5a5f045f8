/*
 * Holds one user's summer challenge chances for a date: the total and used counts, and whether the
 * user shared that day.
 */
package com.callalio.homework.bean

data class SummerChallengeChancesBean(

    val id: Int = 0,
    val userId: Int = 0,
    val date: String = "",
    val totalChances: Int = 0,
    val usedChances: Int = 0,
    val sharedToday: Boolean = false,
    val createTime: String = "",
    val updateTime: String = ""
)
