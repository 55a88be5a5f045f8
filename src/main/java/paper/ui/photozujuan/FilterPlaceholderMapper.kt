/*
 * Reads a filter item's placeholder as an untyped, possibly null value.
 */
package paper.ui.photozujuan

import com.callalio.common.bean.kt.FilterItemBean

typealias FilterPlaceholderMapper = (FilterItemBean) -> Any?
fun mapFilterPlaceholder(bean: FilterItemBean): Any? = bean.placeholder
