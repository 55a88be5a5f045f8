/*
 * Describes a page by id, name and description, with separate mutable subject and paper lists of
 * GaoKaoSubjectBean.
 */
package com.callalio.main.bean

data class GaoKaoPageBean(val description: String = "", val name: String = "", val id: String = "",
                          val subjects: MutableList<GaoKaoSubjectBean> = mutableListOf(), val papers: MutableList<GaoKaoSubjectBean> = mutableListOf())
