/*
 * Wraps one refresh token string in a data class that compares by value.
 */
package com.callalio.main.bean

data class RefreshTokenBody(
    val refreshToken: String
)
