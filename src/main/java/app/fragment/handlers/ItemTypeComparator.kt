/*
 * Orders HomeChildWrapBean elements by ascending itemType, casting each element of type T before
 * comparing.
 */
package app.fragment.handlers

import com.callalio.main.bean.HomeChildWrapBean

/**
 * Comparator for HomeChildWrapBean by itemType.
 */
class ItemTypeComparator<T> : java.util.Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val o1 = a as HomeChildWrapBean<*>
        val o2 = b as HomeChildWrapBean<*>
        return compareValues(o1.itemType, o2.itemType)
    }
}
