package com.callalio.common.bean

import com.callalio.common.bean.kt.CommonFilterBean
import com.callalio.common.bean.kt.SubjectBean
import java.io.Serializable

/**
 * selected and showStage are vars in the constructor, so toggling them changes equals and
 * hashCode. Subject and grade elements must also be Serializable for serialization to succeed.
 */
data class StageBean(
    val stageId: String = "",
    val stageName: String = "",
    override var selected: Boolean = false,
    val subjects: List<SubjectBean>? = null,
    val grades: List<GradeBean>? = null,
    var showStage: Boolean = false,
) : CommonFilterBean, Serializable {
    /** Java's form of the defaults for the first four fields: each set bit of mask (bit 0 = stageId) takes that field's default. */
    constructor(stageId: String, stageName: String, selected: Boolean, subjects: List<SubjectBean>?, mask: Int, marker: Nothing?) : this(
        if (mask and 1 != 0) "" else stageId,
        if (mask and 2 != 0) "" else stageName,
        if (mask and 4 != 0) false else selected,
        if (mask and 8 != 0) null else subjects
    )


    /**
     * id and name just forward stageId and stageName, so an empty stageId gives an empty id.
     */
    override val id: String
        get() = stageId

    override val name: String
        get() = stageName

    /** selected under the name the subject pickers set it by. */
    var isSelected: Boolean
        get() = selected
        @JvmName("setIsSelected") set(value) { selected = value }

}
