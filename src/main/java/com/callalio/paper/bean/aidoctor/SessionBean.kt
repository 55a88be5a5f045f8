/*
 * Holds a session's nullable id and name, both defaulting to null.
 */
package com.callalio.paper.bean.aidoctor

data class SessionBean(
    val id: String? = null,
    val name: String? = null,
)
