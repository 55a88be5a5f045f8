/*
 * Selectable option with an id and a name; only selected can be reassigned after construction.
 */
package com.callalio.paper.bean

data class IxreRixChooseBean(
    var selected:Boolean=false, val id:String="", val name: String = "",
)
