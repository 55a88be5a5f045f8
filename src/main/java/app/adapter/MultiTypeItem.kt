/*
 * A list entry pairing a row type number with that row's data.
 */
package app.adapter

import entity.ItemTypeProvider

class MultiTypeItem(val type:Int,val data:Any): ItemTypeProvider {
    override val itemType: Int
        get() = type
}
