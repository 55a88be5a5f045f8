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
) : Serializable
