/*
 * One stage's subjects as a filter entry; stageId and stageName serve as the filter's id and name.
 */
package com.callalio.common.bean.kt

data class SubjectsBean(
    override var selected: Boolean,
    val stageId: String,
    val stageName: String,
    val subjects: List<SubjectBean>,
    var showSubject: Boolean = false
): CommonFilterBean {
    override val id: String
        get() = stageId
    override val name: String
        get() = stageName
}
