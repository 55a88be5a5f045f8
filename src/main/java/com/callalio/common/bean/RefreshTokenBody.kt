/*
 * Wraps one non-null refreshToken string in a data class with value equality.
 */
package com.callalio.common.bean

data class RefreshTokenBody(
    val refreshToken: String
)
