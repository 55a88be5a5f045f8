/*
 * Routes a chosen chapter to the view model's toggleKnowledgeCheck, as a (ChapterBean) -> Unit
 * callback.
 */
package app.ixrerix

import com.callalio.common.bean.kt.ChapterBean

class ChapterSelectAction(
    val chapterHandler: InspectionScopeViewModel
) : (ChapterBean) -> Unit {
    override fun invoke(bean: ChapterBean) {
        chapterHandler.toggleKnowledgeCheck(bean)
    }
}
