package app.paper.ui

import com.callalio.common.bean.kt.FilterItemBean

// 从筛选项数据中取 placeholder 字段.
object FilterItemPlaceholderSelector : (FilterItemBean) -> String {
    /**
     * Returns the field as is.
     */
    override fun invoke(bean: FilterItemBean): String = bean.placeholder
}
