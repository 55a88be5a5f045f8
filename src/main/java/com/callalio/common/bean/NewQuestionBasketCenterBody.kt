package com.callalio.common.bean

/**
 * 题单信息 (写入)
 */

data class NewQuestionBasketCenterBody(
    val bankId: Int = 0,
    val syncType: String = "",
    val clientVersion: Long = 0,
    val quesIds: List<Int>? = null,
    val addQues: List<QuesBasketBody>? = null,
    val status: String? = null
) {
    constructor(bankId: Int, syncType: String, clientVersion: Long, quesList: List<QuesBasketBody>) :
        this(bankId, syncType, clientVersion, null, quesList)

    /**
     * The fields under the names the question lists' basket taps pass (each argument named; the
     * order differs from the primary constructor's so their signatures differ).
     */
    constructor(
        action: String,
        subjectId: Int,
        updateBasketTime: Long,
        questionIds: List<Int>? = null,
        questions: List<QuesBasketBody>? = null
    ) : this(subjectId, action, updateBasketTime, questionIds, questions)
}
