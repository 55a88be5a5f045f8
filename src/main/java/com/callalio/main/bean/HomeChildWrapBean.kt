/*
 * Pairs any payload with an item type so the adapter can choose each row's layout.
 */
package com.callalio.main.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HomeChildWrapBean<T>(
    override val itemType: Int,
    val data: T,
) : MultiItemEntity
