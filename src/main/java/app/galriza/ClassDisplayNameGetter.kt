/*
 * Builds the label for a class cell by joining its grade and class names.
 */
package app.galriza

import com.callalio.common.bean.ClassBean

object ClassDisplayNameGetter : (ClassBean) -> String {
    // 连接 gradeName 和 className，缺失项以空串表示
    override fun invoke(bean: ClassBean): String = (bean.gradeName ?: "") + (bean.className ?: "")
}
