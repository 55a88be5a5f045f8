/*
 * Syncs each stage's and subject's selected flag with the view model's currently selected stage
 * and subject ids.
 */
package teldetix.home

internal suspend fun MarkSelectedCoroutine(
    viewModel: TeldeTixHomeViewModel2
) {
    val stages = viewModel.schoolFilterStatus.subjectsList
    for (stage in stages) {
        // With no selected stage, the comparison is against null, so stages that have ids are
        // cleared.
        stage.selected = stage.id == viewModel.schoolFilterStatus.selectedStage.value?.id
        stage.subjects?.forEach {
            it.selected = it.id == viewModel.schoolFilterStatus.selectedSubject.value?.id
        }
    }
}
