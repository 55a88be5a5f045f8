/*
 * Carries one coupon's data with a default for every field. isSelected reads and writes the same
 * flag as selected.
 */
package com.callalio.common.bean

import java.io.Serializable

data class CouponBean(
    var startTime: String="",
    var endTime: String="",
    var status: Int=0,
    var type: CouponTypeBean=CouponTypeBean(),
    var explain: String="",
    var rule: String="",
    var id: Int=0,
    var name: String="",
    var selected: Boolean=false,
    var useSort:Int?=null,
    var endTimeTamp:Long?= null,
    var reducePrice:Int=0
):Serializable {
    /** selected under the name the member page marks coupons by. */
    var isSelected: Boolean
        get() = selected
        /**
         * Renamed on the JVM because the setter for isSelected would otherwise clash with
         * setSelected, which Kotlin generates for selected.
         */
        @JvmName("markSelected") set(value) { selected = value }
}
