/*
 * Sets the loading flag at once, then launches loadChapters(id, 1) in viewModelScope, so the work
 * is tied to the view model's lifetime.
 */
package app.ixrerix

import androidx.lifecycle.viewModelScope
import com.callalio.common.bean.kt.ChapterBean
import kotlinx.coroutines.launch

internal class ChapterLoadAction(
    val vm: InspectionScopeViewModel,
) : (ChapterBean) -> Unit {
    override fun invoke(chapterBean: ChapterBean) {
        val id = chapterBean.id
        vm.setLoading(true)
        vm.viewModelScope.launch { vm.loadChapters(id, 1) }
    }
}
