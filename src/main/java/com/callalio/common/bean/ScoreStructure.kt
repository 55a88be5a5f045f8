/*
 * Serializable score group with a name, codes and a mutable list of ScoreItem entries.
 */
package com.callalio.common.bean

import java.io.Serializable

data class ScoreStructure(
    val id: Int = 0,
    val name: String = "",
    var note: Int = 0,
    val quesTypeNo: String = "",
    val typeNo: Int = 0,
    val list: MutableList<ScoreItem> = mutableListOf()
) : Serializable
