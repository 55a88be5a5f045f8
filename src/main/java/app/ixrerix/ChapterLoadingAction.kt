/*
 * Sets knowledgeStatus to loading, then calls loadChapters(id, 1) directly on the caller's thread
 * rather than in a coroutine.
 */
package app.ixrerix

import com.callalio.common.bean.kt.ChapterBean

internal class ChapterLoadingAction(
    val vm: InspectionScopeViewModel,
) : (ChapterBean) -> Unit {
    override fun invoke(chapterBean: ChapterBean) {
        vm.knowledgeStatus.isLoading.value = true
        vm.loadChapters(chapterBean.id, 1)
    }
}
