/*
 * Maps a filter item to its selected flag, matching the FilterSelectedMapper function type.
 */
package paper.ui.photozujuan

import com.callalio.common.bean.kt.FilterItemBean

typealias FilterSelectedMapper = (FilterItemBean) -> Boolean
fun mapFilterSelected(bean: FilterItemBean): Boolean = bean.selected
