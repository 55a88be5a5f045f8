package app.click

import kotlin.jvm.internal.Ref

/** Function1 包装：将 Number 参数转为 Int 写入 IntRef。 */
internal class IntRefSetter(private val valueRef: Ref.IntRef) : Function1<Any?, Unit> {
    /**
     * A null or non-Number argument throws; fractional values are truncated.
     */
    override fun invoke(p1: Any?) {
        valueRef.element = (p1 as Number).toInt()
    }
}
