/*
 * Wraps another comparator and settles only its ties by coupon end time, earlier first.
 */
package app.click

import com.callalio.common.bean.CouponBean

class EndTimeComparator<T>(
    private val delegate: Comparator<T>
) : Comparator<T> {
    override fun compare(c1: T?, c2: T?): Int {
        val compare = delegate.compare(c1, c2)
        if (compare != 0) {
            return compare
        }

        // 按结束时间升序排序
        val cp1 = c1 as CouponBean
        val cp2 = c2 as CouponBean
        return compareValues(cp1.endTimeTamp, cp2.endTimeTamp)
    }
}
