/*
 * Holds a titled paper whose questions are grouped into sections, each carrying items of type T.
 */
package com.callalio.common.bean

data class QuesWithTypePaperBean<T>(
    val title: String = "",
    val paperXml: String? = null,
    val list: ArrayList<QuestionWithTypeListBean<T>>,
    val msgInfo: String? = null)
