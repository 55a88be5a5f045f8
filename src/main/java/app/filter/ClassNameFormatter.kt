/*
 * Builds a class label as grade name followed by class name, treating null parts as empty.
 */
package app.filter

import com.callalio.common.bean.ClassBean

internal object ClassNameFormatter : (ClassBean) -> String {
    override fun invoke(clazz: ClassBean): String {
        val gradeName = clazz.gradeName ?: ""
        val className = clazz.className ?: ""
        return gradeName + className
    }
}
