/*
 * Groups a number, a question type id and name, and a list of QuesInfosBean entries, all nullable.
 */
package com.callalio.paper.bean.aidoctor

data class QuesTemplateBean(
     val num: Int? = null,
     val ques_type_id: String? = null,
     val ques_type_name: String? = null,
     val ques_infos: List<QuesInfosBean>? = null,
)
