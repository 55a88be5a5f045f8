/*
 * Keeps a mutable subject id, availability flag and optional info text, and implements
 * Serializable.
 */
package com.callalio.common.bean

import java.io.Serializable

data class EnjoyBean(
        var subjectId: Int = 0,
        var available: Boolean = false,
        var info: String? = null
) : Serializable
