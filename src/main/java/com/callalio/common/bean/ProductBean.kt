/*
 * Mutable, serializable id-and-name pair; both properties start null and can be reassigned.
 */
package com.callalio.common.bean

import java.io.Serializable

data class ProductBean(
    var id: Int? = null,
    var name: String? = null,
) : Serializable
