/*
 * Maps a class bean to its selected flag, matching the ClassSelectedMapper function type.
 */
package paper.ui.photozujuan

import com.callalio.common.bean.ClassBean

typealias ClassSelectedMapper = (ClassBean) -> Boolean
fun mapClassSelected(bean: ClassBean): Boolean = bean.isSelected
