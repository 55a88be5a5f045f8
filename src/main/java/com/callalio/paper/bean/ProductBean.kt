/*
 * Total count plus product item list, defaulting to zero and empty.
 */
package com.callalio.paper.bean

data class ProductBean(val total: Int = 0, val list: List<ProductItemBean> = emptyList())
