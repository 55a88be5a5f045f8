/*
 * Holds a template type and phone number in private read-only properties.
 */
package com.callalio.common.bean

class SendSmsCodeBody(
    private val templateType: String,
    private val phone: String
        )
