/*
 * Both settings are nullable and default to null, so either can be left unset.
 */
package com.callalio.common.bean

data class UseSettingRequestBean(
    val ipRecommend: Boolean? = null,
    val defaultArea: Int? = null
)
