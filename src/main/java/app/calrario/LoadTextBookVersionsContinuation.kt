/*
 * Loads the textbook versions for a subject, replaces the version list, marks one version as
 * selected, publishes its id and then loads that version's textbooks. Loading is cleared on error
 * or after a non-empty list; a null or empty list changes nothing, so loading stays set.
 */
package app.calrario

import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.TextBookVersionBean
import kotlinx.coroutines.flow.catch

/**
 * IndividualChapterViewModel.loadTextBookVersions: fills the version list, marks the selected
 * version (the first one when none is selected) and loads its textbooks.
 */
suspend fun IndividualChapterViewModel.loadTextBookVersions(subjectId: Int) {
    // Errors are dropped after clearing loading.
    repository.getTextbookVersions(subjectId.toString())
        .catch { e -> this@loadTextBookVersions.chapterState.loading.value = false }
        .collect { bean: RetrofitBaseBean<List<TextBookVersionBean>> ->
            if (bean.data != null && !bean.data.isNullOrEmpty()) {
                this.chapterState.versions.clear()
                this.chapterState.versions.addAll(bean.data!!)
                // A stored id that is missing from the new list marks no version, but is still
                // published and used to load textbooks.
                if (!this.chapterState.selectedId.value.isBlank()) {
                    val index = this.chapterState.versions.indexOfFirst { v -> v.id == this.chapterState.selectedId.value }
                    if (index != -1) {
                        this.chapterState.versions[index].selected = true
                    }
                } else {
                    // With no stored id the first version wins: for versions [v1, v2], v1 is
                    // marked and its id stored.
                    this.chapterState.versions[0].selected = true
                    this.chapterState.selectedId.value = this.chapterState.versions[0].id
                }
                // The live holder gets the id before the textbooks are requested.
                this.chapterState.selectedIdLive.value = this.chapterState.selectedId.value
                loadTextbooks(this.chapterState.selectedId.value)
                this.chapterState.loading.value = false
            }
        }
}
