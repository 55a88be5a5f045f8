/*
 * Credential triple with no defaults, so each value must be supplied.
 */
package com.callalio.common.bean

data class AliyunSlsConfig(
    val accessKeyId: String,
    val accessKeySecret: String,
    val securityToken: String,
)
