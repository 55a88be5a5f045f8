/*
 * Defines a contract for selectable filter options that expose a name, an id and a selection flag.
 */
package com.callalio.common.bean.kt

interface CommonFilterBean {
    /**
     * This is the only writable member, so implementers must let the selection be toggled.
     */
    var selected: Boolean
    val name: String
    val id: String
}
