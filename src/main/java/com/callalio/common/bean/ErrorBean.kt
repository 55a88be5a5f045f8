/*
 * Bundles an error's code, message and url; only code can change after construction.
 */
package com.callalio.common.bean

data class ErrorBean(
        var code: String,
        val message: String,
        val url: String
)
