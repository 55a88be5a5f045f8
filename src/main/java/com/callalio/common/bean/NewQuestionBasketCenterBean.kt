package com.callalio.common.bean

import java.io.Serializable

/**
 * 题单信息 (读取)
 */

data class NewQuestionBasketCenterBean(val serverVersion: Long? = 0, val questions: List<QuesBasketBean> = arrayListOf(), val structure: List<BasketResponse.DataBean> = arrayListOf()) : Serializable
