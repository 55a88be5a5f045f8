/*
 * Serializable config entry for an activity: a key, its text value and timestamps, all defaulted.
 */
package com.callalio.common.bean

import java.io.Serializable

data class ActivityConfigDOS(
    val id: Int = 0,
    val activityId: Int = 0,
    val typeName: String = "", //配置名称
    val configKey: String = "", //配置Key
    val value: String = "", //配置内容
    val createTime: String = "", //创建时间
    val updateTime: String = "", //更新时间
) : Serializable
