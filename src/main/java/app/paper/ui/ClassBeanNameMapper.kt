/*
 * Joins grade name and class name into one label, with no separator.
 */
package app.paper.ui

import com.callalio.common.bean.ClassBean

// 将 ClassBean 转换为显示名(gradeName + className).
object ClassBeanNameMapper : (ClassBean) -> String {
    override fun invoke(bean: ClassBean): String = bean.gradeName + bean.className
}
