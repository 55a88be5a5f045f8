/*
 * Shared grade-id lists exposed to Java as static fields through @JvmField, so every caller sees
 * the same mutable ArrayList instances.
 */
package app.option

import java.util.ArrayList

import app.util.CollectionUtils

object IdLists {
    @JvmField
    val gradeIdsPrimary: ArrayList<Int?> =
        CollectionUtils.toArrayList(25, 3, 12)
    @JvmField
    val gradeIdsJunior: ArrayList<Int?> =
        CollectionUtils.toArrayList(10)
    @JvmField
    val gradeIdsSenior: ArrayList<Int?> =
        CollectionUtils.toArrayList(7, 16)

    init {
        CollectionUtils.toArrayList(23, 2, 11)
    }
}
