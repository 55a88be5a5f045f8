/*
 * One entry with its own id, paper id, subject id, name and a valid flag that defaults to false.
 */
package com.callalio.main.bean

data class GaoKaoSubjectBean(val valid: Boolean = false, val paperId: String = "",
                             val id: String = "", val subjectId: String = "", val name: String = "")
