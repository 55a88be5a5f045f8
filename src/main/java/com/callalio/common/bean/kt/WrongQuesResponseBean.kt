/*
 * Carries one wrongly answered homework question with its homework details, the wrong students and
 * a collected flag; every property has a default, so partly filled data still builds.
 */
package com.callalio.common.bean.kt

data class WrongQuesResponseBean(
    val id: Int = 0,
    val homeworkId: String = "",
    val homeworkName: String = "",
    val homeworkTime: String = "",
    val gainRate: String = "",
    val classId: String = "",
    val wrongNum: String = "",
    val wrongStudents: List<String> = listOf(),
    val wrongList: ArrayList<WrongStudent> = arrayListOf(),
    val createTime: String = "",
    var question: WrongQuesBean = WrongQuesBean(),
    val source: String = WrongSource.HOMEWORK.source,
    var isCollected: Boolean = false
) {
    /**
     * Returns wrongList itself as a read-only List, so later changes to wrongList show here.
     */
    val wrongStudentList: List<WrongStudent> get() = wrongList
}
