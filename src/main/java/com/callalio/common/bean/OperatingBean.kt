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
