/*
 * Serializable flag with optional info text, which defaults to null.
 */
package com.callalio.common.bean

import java.io.Serializable

data class PlusBean(
    var available: Boolean = false,
    var info: String? = null,
) : Serializable
