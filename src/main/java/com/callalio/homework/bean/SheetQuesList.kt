/*
 * One question's correct and given results with gained and full scores, defaulting to zero or
 * empty.
 */
package com.callalio.homework.bean

import java.io.Serializable

data class SheetQuesList(
        val id: Int = 0,
        val correctResult: String = "",
        val result: String = "",
        val gainScore: Float = 0f,
        val score: Float = 0f,
        val quesIndex: String = ""): Serializable
