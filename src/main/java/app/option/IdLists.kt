package app.option

import java.util.ArrayList


object IdLists {
    @JvmField
    val gradeIdsPrimary: ArrayList<Int?> =
        arrayListOf(25, 3, 12)
    @JvmField
    val gradeIdsJunior: ArrayList<Int?> =
        arrayListOf(10)
    @JvmField
    val gradeIdsSenior: ArrayList<Int?> =
        arrayListOf(7, 16)

    init {
        arrayListOf(23, 2, 11)
    }
}
