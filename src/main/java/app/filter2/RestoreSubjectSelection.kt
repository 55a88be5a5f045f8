/*
 * Works on the view model's filter state: the stage is settled first because the subject is then
 * looked up among the selected stage's subjects, and the loads run after subjectId is set.
 */
package app.filter2

import app.util8.PrefsHelper

// Restores the saved stage and subject selection, then reloads the data for that subject.
internal class RestoreSubjectSelection(private val viewModel: WrongQuesViewModel) : () -> Unit {
    override fun invoke() {
        // A value of -1 means nothing was saved; the method also exits on an empty subject list or
        // when the saved subject is already current.
        val selectedId = PrefsHelper.getIntOrDefault("WRONG_QUES_SUBJECT_ID", -1)
        if (selectedId == -1 || viewModel.filterStatus.subjectsList.isEmpty() || viewModel.subjectId == selectedId) {
            return
        }
        viewModel.subjectId = selectedId
        val savedStageId = PrefsHelper.getIntOrDefault("WRONG_QUES_LEVEL_ID", -1)
        val hasSelectedSubject = viewModel.filterStatus.subjectsList.any { it.selected }
        val currentSelectedStage = viewModel.filterStatus.subjectsList.firstOrNull { it.selected }?.stageId
        // The stage is re-chosen when no entry is selected or its stageId differs, e.g. saved 3
        // against selected "2"; ids are matched as strings.
        if (!hasSelectedSubject || currentSelectedStage == null || savedStageId != currentSelectedStage.toInt()) {
            viewModel.filterStatus.selectedStage.value =
                viewModel.filterStatus.subjectsList.firstOrNull { it.id == savedStageId.toString() }
            viewModel.filterStatus.selectedSubject.value =
                viewModel.filterStatus.selectedStage.value?.subjects?.firstOrNull { it.selected }
            viewModel.selectFilter("stage_id", savedStageId.toString())
        }
        // If no stage ended up selected, selectedSubject becomes null here while subject_id is
        // still applied.
        viewModel.filterStatus.selectedSubject.value =
            viewModel.filterStatus.selectedStage.value?.subjects?.firstOrNull { it.id == selectedId.toString() }
        viewModel.selectFilter("subject_id", selectedId.toString())
        viewModel.loadFilter(selectedId)
        viewModel.loadTextBookVersions(selectedId)
        viewModel.loadBasket(selectedId)
        viewModel.reload()
    }
}
