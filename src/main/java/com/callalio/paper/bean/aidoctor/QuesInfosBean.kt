/*
 * Pairs a nullable integer question id with its body text.
 */
package com.callalio.paper.bean.aidoctor

data class QuesInfosBean(
    val ques_id: Int? = null,
    val ques_body: String? = null,
)
