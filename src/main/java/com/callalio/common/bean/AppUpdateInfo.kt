package com.callalio.common.bean

/**
 * Every field has a default; type falls back to NONE.
 */
data class AppUpdateInfo(
    /** 下载地址 */
    val downloadUrl: String = "",
    /** 版本 */
    val version: String = "",
    /** 更新信息 */
    val info: String = "",
    /** 类型，默认 NONE */
    val type: String = "NONE"
)
