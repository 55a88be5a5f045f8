/*
 * Carries one order's details as a Serializable value; every field has a default, so it can be
 * built with no arguments.
 */
package com.callalio.common.bean

import java.io.Serializable

/**
 * Only product is non-null, and it defaults to a new ProductBean.
 */
data class MyOrderBean(
    val orderName: String? = null,
    val orderNo: String? = null,
    val status: Int? = null,
    val product: ProductBean = ProductBean(),
    val originalPrice: String? = null,
    val payAmount: String? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val startDate: String? = null,
    val serviceDueDate: String? = null,
): Serializable
