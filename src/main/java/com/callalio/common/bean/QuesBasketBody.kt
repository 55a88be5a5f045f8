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

    /** Java's form of the defaults: each set bit of mask (bit 0 = questionId) takes that field's default. */
    constructor(questionId: Int, from: String?, status: String, addTime: String?, quesTypeId: Int, quesTypeName: String, childNum: Int, diff: Question.DiffBean?, ext: ExtBody?, mask: Int, marker: Nothing?) : this(
        if (mask and 1 != 0) 0 else questionId,
        if (mask and 2 != 0) "" else from,
        if (mask and 4 != 0) "" else status,
        if (mask and 8 != 0) "" else addTime,
        if (mask and 16 != 0) 0 else quesTypeId,
        if (mask and 32 != 0) "" else quesTypeName,
        if (mask and 64 != 0) 0 else childNum,
        if (mask and 128 != 0) null else diff,
        if (mask and 256 != 0) null else ext
    )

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
