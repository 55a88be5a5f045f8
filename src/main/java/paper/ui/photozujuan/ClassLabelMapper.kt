/*
 * Builds a class's display label by concatenating its grade name and class name, with no
 * separator.
 */
package paper.ui.photozujuan

import com.callalio.common.bean.ClassBean

typealias ClassLabelMapper = (ClassBean) -> String
fun mapClassLabel(bean: ClassBean): String = bean.gradeName + bean.className
