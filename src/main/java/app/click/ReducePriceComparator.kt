/*
 * Wraps another comparator and settles only its ties by reduce price, larger first.
 */
package app.click

import com.callalio.common.bean.CouponBean

class ReducePriceComparator<T>(
    private val delegate: Comparator<T>
) : Comparator<T> {
    override fun compare(c1: T?, c2: T?): Int {
        val compare = delegate.compare(c1, c2)
        if (compare != 0) {
            return compare
        }

        // 按金额降序排序
        val cp1 = c1 as CouponBean
        val cp2 = c2 as CouponBean
        // Comparing the second coupon to the first gives descending order, so a price of 10 sorts
        // before 5.
        return cp2.reducePrice.compareTo(cp1.reducePrice)
    }
}
