/*
 * Holds one required flag, ipRecommend; unlike the other beans here, it is not Serializable.
 */
package com.callalio.common.bean.kt

data class UserIpSettingBean(
    val ipRecommend: Boolean
)
