/*
 * Read-only holder of two integers and a text value, defaulting to zero and empty.
 */
package com.callalio.common.bean

data class PrivacyVersionBean(
    val code: Int = 0,
    val `data`: Int = 0,
    val desc: String = ""
)
