/*
 * Handles each textbook-version response for the scope page. A non-empty list replaces the view
 * model's version list, marks one version as selected and caches that choice. It then either
 * replays pending chapter checks or starts loading textbooks for that version.
 */
package app.ixrerix

import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.TextBookVersionBean
import kotlinx.coroutines.flow.FlowCollector

internal class LoadTextBookVersionsCollector(private val viewModel: InspectionScopeViewModel) :
    FlowCollector<RetrofitBaseBean<List<TextBookVersionBean>>> {
    override suspend fun emit(it: RetrofitBaseBean<List<TextBookVersionBean>>) {
        // Null or empty data leaves all state untouched.
        if (!it.data.isNullOrEmpty()) {
            viewModel.chapterStatus.textBookVersionList.clear()
            viewModel.chapterStatus.textBookVersionList.addAll(it.data!!)
            // With a blank selection the first version is picked, so a list starting with id "a"
            // selects "a".
            if (viewModel.chapterStatus.selectedVersion.value.isBlank()) {
                viewModel.chapterStatus.textBookVersionList[0].selected = true
                viewModel.chapterStatus.selectedVersion.value = viewModel.chapterStatus.textBookVersionList[0].id
            } else {
                // If no version matches the stored id, none is marked, but the stored id stays as
                // it is.
                viewModel.chapterStatus.textBookVersionList
                    .find {
                        it.id == viewModel.chapterStatus.selectedVersion.value
                    }?.selected = true
            }

            viewModel.chapterStatus.cacheSelectedVersion.value = viewModel.chapterStatus.selectedVersion.value
            // Pending checks are replayed only when chapters are already loaded.
            if (viewModel.chapterStatus.chapterList.isNotEmpty()) {
                viewModel.pendingChapters.forEach {
                    viewModel.toggleChapterCheck(it)
                }
            } else {
                viewModel.loadTextbooks(viewModel.chapterStatus.selectedVersion.value)
                viewModel.chapterStatus.isLoading.value = false
            }
        }
    }
}
