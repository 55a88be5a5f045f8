/*
 * Orders coupons by useSort, largest first, by comparing the second coupon to the first.
 */
package app.click

import com.callalio.common.bean.CouponBean

class UseSortComparator<T> : Comparator<T> {
    override fun compare(c1: T?, c2: T?): Int {
        // 按useSort降序排序
        val cp1 = c1 as CouponBean?
        val cp2 = c2 as CouponBean?
        return compareValues(cp2!!.useSort, cp1!!.useSort)
    }
}
