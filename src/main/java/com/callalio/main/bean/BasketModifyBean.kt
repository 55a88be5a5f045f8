/*
 * Holds a name and a mutable list of integers, both empty by default.
 */
package com.callalio.main.bean

data class BasketModifyBean(
        val name: String = "",
        var list: MutableList<Int> = mutableListOf())
