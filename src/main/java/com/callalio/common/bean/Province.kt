/*
 * Serializable id and name pair; both start as null, so either may be absent.
 */
package com.callalio.common.bean

import java.io.Serializable

data class Province(var id: Int? = null, var name: String? = null) : Serializable
