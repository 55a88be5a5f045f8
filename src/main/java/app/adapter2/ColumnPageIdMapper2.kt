package app.adapter2

import com.callalio.common.bean.ColumnPageListBean

object ColumnPageIdMapper2 : Function1<Any?, String> {
    /**
     * Any input that is not a ColumnPageListBean, null included, makes this cast throw.
     */
    override fun invoke(p1: Any?): String = (p1 as ColumnPageListBean).id
}

/** ColumnPageIdMapper2 under the name the English reading detail tap joins the paper ids by. */
object ColumnPageIdMapper : (Any?) -> String {
    override fun invoke(p1: Any?): String = ColumnPageIdMapper2(p1)
}
