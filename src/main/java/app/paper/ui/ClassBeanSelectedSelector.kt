package app.paper.ui

import com.callalio.common.bean.ClassBean

// 从班级数据中取 isSelected 字段.
object ClassBeanSelectedSelector : (ClassBean) -> Any? {
    /**
     * Returns isSelected unconverted, typed Any? to share the selector signature.
     */
    override fun invoke(bean: ClassBean): Any? = bean.isSelected
}
