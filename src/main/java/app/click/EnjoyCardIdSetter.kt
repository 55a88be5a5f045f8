package app.click

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Writes the picked id into cardIdRef, truncated to Int. A non-Number argument throws.
 */
class EnjoyCardIdSetter(val cardIdRef: Ref.IntRef) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(id: Any): Any {
        cardIdRef.element = (id as Number).toInt()
        return kotlin.Unit
    }
}
