package app.paper.ui

import com.callalio.common.bean.ClassBean

// 从班级数据中取 isSelected 字段.
object ClassBeanSelectedSelector : (ClassBean) -> Boolean {
    /**
     * Returns isSelected unconverted.
     */
    override fun invoke(bean: ClassBean): Boolean = bean.isSelected
}
