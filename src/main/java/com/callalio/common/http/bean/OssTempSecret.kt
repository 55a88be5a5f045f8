/*
 * Response type extending ResponseBase that carries one Data value in its data field.
 */
package com.callalio.common.http.bean

data class OssTempSecret(
    val `data`: Data
) : ResponseBase()
