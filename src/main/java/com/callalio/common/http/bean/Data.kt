/*
 * Holds an access key pair, endpoint and security token as immutable, non-null strings.
 */
package com.callalio.common.http.bean

data class Data(
    val accessKeyId: String,
    val accessKeySecret: String,
    val endPoint: String,
    val securityToken: String
)
