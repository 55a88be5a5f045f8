package app.paper.ui

import com.callalio.common.bean.kt.FilterItemBean

// 从筛选项数据中取 selected 字段.
object FilterItemSelectedSelector : (FilterItemBean) -> Any? {
    /**
     * Returns the field unconverted, typed Any? to fit the shared selector signature.
     */
    override fun invoke(bean: FilterItemBean): Any? = bean.selected
}
