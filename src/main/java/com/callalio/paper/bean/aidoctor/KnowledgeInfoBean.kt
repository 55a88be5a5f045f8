/*
 * Carries question-set metadata plus nested template and category lists, with every field
 * nullable.
 */
package com.callalio.paper.bean.aidoctor

import java.io.Serializable

/**
 * Serializable applies to nested values too, so non-null templates and categories must themselves
 * be serializable for Java serialization to succeed.
 */
data class KnowledgeInfoBean(
    val difficulty_value: Int? = null,
    val ques_num: Int? = null,
    val year: Int? = null,
    val bankId: Int? = null,
    val grade: Int? = null,
    val title: String? = null,
    val area_id: Int? = null,
    val ques_template: List<QuesTemplateBean>? = null,
    val category: List<CategoryBean>? = null,
    val categoryRo: CategoryRoBean? = null,
) : Serializable
