/*
 * Serializable named list of Question items, with a choice flag defaulting false.
 */
package com.callalio.common.bean

import java.io.Serializable
import java.util.ArrayList

data class ArchiveBean(
    val list: ArrayList<Question> = ArrayList(),
    val name: String = "",
    val choice: Boolean = false
) : Serializable
