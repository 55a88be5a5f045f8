package com.callalio.common.bean

import java.io.Serializable

/**
 * Every field defaults to blank, zero or empty, so no argument is required.
 */
data class PublishOnlineTestRequestBean(
    val name: String = "",
    val bankId: Int = 0,
    val terminal: String = "",
    val userId: Int = 0,
    val flag: Int = 0,
    val quesScoreQOList: List<QuesScoreQO> = listOf()
) : Serializable {
    /** The online-homework publish page's settings: the title, the start, and the basic options. */
    var title: String? = null
    var startTime: String? = null
    var basicInfo = BasicInfo()

    /** Where the test comes from, as its publisher numbers it (the summer challenge hands 6). */
    var source: Int = 0

    constructor(name: String, bankId: Int, terminal: String, userId: Int, flag: Int, quesScoreQOList: List<QuesScoreQO>, source: Int) :
        this(name, bankId, terminal, userId, flag, quesScoreQOList) {
        this.source = source
    }

    data class BasicInfo(
        var isAllowRepeat: Boolean = false,
        var isAllowBuHe: Boolean = false,
        var isAllowWan: Boolean = false,
        var sfId: String? = null
    ) : Serializable
}
