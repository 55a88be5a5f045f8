package com.callalio.common.bean

/**
 * Every field has a default, so an instance can be built with no arguments; url and additional
 * default to null, not empty.
 */
data class OperatingBean constructor(
    val scene: String = "",
    val enable: Boolean = false,
    val value: String = "",
    val url: String? = null,
    val name: String = "",
    val type: String = "",
    val id: String = "",
    val version: String = "",
    val additional: OperatingAdditionalBean? = null
)

/** The reply of one scene's operating slot (splash, member and column banners) is this bean. */
typealias OperatingResponse = OperatingBean

/** The slot's fields under the getter names the splash, member and column pages read them by. */
val OperatingBean.isEnable: Boolean get() = enable
fun OperatingBean.getValue(): String = value
fun OperatingBean.getUrl(): String? = url
fun OperatingBean.getAdditional(): OperatingAdditionalBean? = additional
fun OperatingAdditionalBean.getDisplayTime(): Int = displayTime
