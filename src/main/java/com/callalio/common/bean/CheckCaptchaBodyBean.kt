/*
 * Captcha check data pairing a Point with its key and captcha type.
 */
package com.callalio.common.bean

import java.io.Serializable

data class CheckCaptchaBodyBean(
    val points: Point = Point(),
    val key:String = "",
    val captchaType: String = ""
) : Serializable
