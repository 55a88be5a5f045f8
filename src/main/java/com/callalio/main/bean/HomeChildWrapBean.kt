package com.callalio.main.bean

import multitype.ItemTypeProvider

/**
 * Wraps any payload with an item type; the type is the only view-selection key exposed.
 */
data class HomeChildWrapBean<T>(
    override val itemType: Int,
    val data: T,
) : ItemTypeProvider
