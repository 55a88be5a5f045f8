package app.paper.ui

import com.callalio.common.bean.kt.FilterItemBean

// 从筛选项数据中取 placeholder 字段.
object FilterItemPlaceholderSelector : (FilterItemBean) -> Any? {
    /**
     * Returns the field as is, typed Any? like the other selectors.
     */
    override fun invoke(bean: FilterItemBean): Any? = bean.placeholder
}
