package format

import utils.CommonUtil

/** A reduction as the coupon rows show it (no trailing zeros). */
object PriceUtil {
    fun format(price: Float): String = CommonUtil.formatPrice(price)
}

fun Float.toPrice(): String = PriceUtil.format(this)
