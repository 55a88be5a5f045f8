/*
 * Wraps any payload as a list item whose itemType reads adapterType on each access, so reassigning
 * adapterType changes the reported type.
 */
package com.callalio.homework.bean

import entity.ItemTypeProvider

data class StatsAdapterBean<T>(var data: T? = null,
                               var adapterType :Int = 0): ItemTypeProvider{

    override val itemType: Int
        get() = adapterType
}
