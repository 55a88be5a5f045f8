/*
 * Holds an optional phone and code plus a challenge id, empty by default.
 */
package com.callalio.login.bean

data class ValidateChallengeBody(
    val phone: String? = null,
    val validateCode: String? = null,
    val challengeId: String = ""
)
