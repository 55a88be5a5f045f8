package com.callalio.common.bean

/** A slider captcha: background and cut-out images as data URIs, and the key the check sends back. */
data class CommonGetCaptchaResponse(
    val bgImg: String = "",
    val cutImg: String = "",
    val key: String = ""
)
