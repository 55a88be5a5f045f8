package com.callalio.common.bean.kt

import java.io.Serializable

/**
 * selected and showSubject are vars that equals and hashCode include, so changing either alters
 * equality.
 */
data class SubjectBean(
    override val id: String,
    override val name: String,
    override var selected: Boolean,
    var showSubject: Boolean = false
) : CommonFilterBean, Serializable
{
    /** The bean from a subject's id and name, as the home page's subject reply names them. */
    constructor(subjectId: String, subjectName: String, selected: Boolean) : this(subjectId, subjectName, selected, false)

    /** selected under the name the subject pickers set it by. */
    var isSelected: Boolean
        get() = selected
        @JvmName("setIsSelected") set(value) { selected = value }
}
