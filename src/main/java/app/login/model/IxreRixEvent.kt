/*
 * Immutable data class grouping a chapter selection: version, tb and area ids, area name, chapter
 * list, chosen chapter and tab index.
 */
package app.login.model

import com.callalio.common.bean.kt.ChapterBean
import java.util.ArrayList

data class IxreRixEvent(
    val selectedVersionId: String?,
    val selectedTbId: String?,
    val list: ArrayList<ChapterBean>,
    val chapterBean: ChapterBean?,
    val selectedAreaId: String?,
    val selectedAreaName: String?,
    val tabIndex: Int
)
