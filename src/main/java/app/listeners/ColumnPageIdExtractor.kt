/*
 * Maps a column page bean to its id, as a function object.
 */
package app.listeners

import com.callalio.common.bean.ColumnPageListBean

object ColumnPageIdExtractor : (ColumnPageListBean) -> Any {
	override fun invoke(it: ColumnPageListBean) = it.id
}
