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

    /**
     * id and name just forward stageId and stageName, so an empty stageId gives an empty id.
     */
    override val id: String
        get() = stageId

    override val name: String
        get() = stageName

}
