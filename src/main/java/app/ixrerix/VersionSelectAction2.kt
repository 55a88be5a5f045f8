/*
 * Handles a textbook-version pick. A different version is stored and the textbook choice is
 * cleared. Chapters then come from a textbook load or from the version's own children.
 */
package app.ixrerix

import androidx.compose.runtime.MutableState
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.bean.kt.TextBookVersionBean

internal class VersionSelectAction2(
    val vm: InspectionScopeViewModel,
    val iState: MutableState<Boolean>,
) : (TextBookVersionBean) -> Unit {
    override fun invoke(bean: TextBookVersionBean) {
        if (bean.id != vm.chapterStatus.selectedVersion.value) {
            vm.chapterStatus.selectedVersion.value = bean.id
            vm.chapterStatus.selectedTextBook.value = ""
            // With null or empty children, the view model fetches textbooks for the new id.
            // Otherwise chapterList is rebuilt in place from the children.
            if (bean.children.isNullOrEmpty()) {
                vm.setLoading(true)
                vm.loadTextbooks(vm.chapterStatus.selectedVersion.value)
            } else {
                vm.chapterStatus.chapterList.clear()
                for (item in bean.children!!) {
                    vm.chapterStatus.chapterList.add(
                        ChapterBean(
                            item.id,
                            item.name,
                            "0",
                            false
                        )
                    )
                }
            }
        }
        // Runs even when the same version is picked again, so reselecting only flips this flag.
        iState.value = !iState.value
    }
}
