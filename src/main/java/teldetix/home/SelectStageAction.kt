/*
 * Applies the selections marked on the filter list: it stores the first selected stage and that
 * stage's first selected subject, collapses the filter, reloads with filters and the paper count
 * map when the subject id differs from the view model's, then reloads the page at index.
 */
package teldetix.home

class SelectStageAction(
    private val viewModel: TeldeTixHomeViewModel2,
    private val index: Int
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        val schoolFilterStatus = viewModel.schoolFilterStatus
        schoolFilterStatus.selectedStage.value =
            schoolFilterStatus.subjectsList.firstOrNull { stage -> stage.selected }
        schoolFilterStatus.selectedSubject.value =
            schoolFilterStatus.selectedStage.value?.subjects?.firstOrNull { subject -> subject.selected }
        schoolFilterStatus.filterExpandIndex.value = -1
        // -1 stands for no selected subject; a non-numeric id makes toInt throw.
        var tmpSubjectId =
            schoolFilterStatus.selectedSubject.value?.id?.toInt() ?: -1
        if (viewModel.subjectId != tmpSubjectId) {
            val map = viewModel.schoolStatus.paperCountMap.value
            viewModel.reloadWithFilters(tmpSubjectId, map)
        }
        viewModel.subjectIdState.value = tmpSubjectId
        viewModel.reloadPage(index)
    }
}
