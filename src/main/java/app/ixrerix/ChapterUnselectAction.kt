/*
 * Routes a chosen chapter to the view model's toggleChapterCheck, as a (ChapterBean) -> Unit
 * callback.
 */
package app.ixrerix

import com.callalio.common.bean.kt.ChapterBean

class ChapterUnselectAction(
    val chapterHandler: InspectionScopeViewModel
) : (ChapterBean) -> Unit {
    override fun invoke(bean: ChapterBean) {
        chapterHandler.toggleChapterCheck(bean)
    }
}
