package event

import com.callalio.common.bean.kt.ChapterBean

/** A chapter (tab 0) or knowledge point (tab 1) chosen elsewhere as the smart paper's scope, with its textbook version and textbook. */
data class ChapterSelectEvent(
    val chapter: ChapterBean?,
    val tabIndex: Int = 0,
    val selectedVersionId: String? = null,
    val selectedTbId: String? = null,
)
