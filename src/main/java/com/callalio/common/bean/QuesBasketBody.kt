package com.callalio.common.bean

/**
 * 描述 : 试题篮Body
 */
data class QuesBasketBody(
    val questionId: Int = 0,
    val from: String? = "",
    val status: String = "",
    val addTime: String? = "",
    val quesTypeId: Int = 0,
    val quesTypeName: String = "",
    val childNum: Int = 0,
    val diff: Question.DiffBean? = null,
    val ext: ExtBody? = null
) {
    constructor(questionId: Int, from: String?, status: String, typeId: Int, typeName: String, childCount: Int, diff: Question.DiffBean?, ext: ExtBody?) :
        this(questionId, from, status, "", typeId, typeName, childCount, diff, ext)

    /**
     * The fields under the names the question lists' basket taps pass (each argument named; the
     * order differs from the other constructors' so their signatures differ).
     */
    constructor(
        extBody: ExtBody?,
        id: Int,
        from: String?,
        status: String,
        questionTypeId: Int,
        questionTypeName: String,
        quesCount: Int,
        diff: Question.DiffBean?
    ) : this(id, from, status, "", questionTypeId, questionTypeName, quesCount, diff, extBody)
}
