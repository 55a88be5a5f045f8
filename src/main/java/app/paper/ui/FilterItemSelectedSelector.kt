package app.paper.ui

import com.callalio.common.bean.kt.FilterItemBean

// 从筛选项数据中取 selected 字段.
object FilterItemSelectedSelector : (FilterItemBean) -> Boolean {
    /**
     * Returns the field unconverted.
     */
    override fun invoke(bean: FilterItemBean): Boolean = bean.selected
}
