package app.dialog2

import com.callalio.common.bean.kt.FilterItemBean

object FilterItemNameFunction : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        // Null or any non-FilterItemBean input fails at the cast.
        return (item as FilterItemBean).name
    }
}
