package app.click

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Stores the chosen id in the shared ref. A non-Number argument throws ClassCastException.
 */
class CouponIdSetter(val cardIdRef: Ref.IntRef) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(id: Any): Any {
        cardIdRef.element = (id as Number).toInt()
        return kotlin.Unit
    }
}
