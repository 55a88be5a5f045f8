/*
 * Loads the stage and subject lists for wrong questions and marks which stage and subject start
 * selected. Preferences decide the choice: a saved wrong-question stage overrides the user's study
 * stage. The subject is the saved one only when the chosen stage equals the saved stage; otherwise
 * it is the user's own subject. The matching stage and subject are then copied, with selected set,
 * into the filter status.
 */
package app.filter2

import app.util8.PrefsHelper
import kotlinx.coroutines.flow.catch

private suspend fun WrongQuesViewModel.loadSubjects() {
    // Flow errors are caught with an empty handler and dropped, so a failed load leaves the filter
    // lists as they were.
    paperService.loadSubjects("WRONG_QUES").catch {

    }.collect {
        it.data?.let { data ->
            filterStatus.subjectsList.addAll(data)
            val tempQuestionLevel =
                PrefsHelper.getIntOrDefault("WRONG_QUES_LEVEL_ID", -1)
            val tempSubjectId =
                PrefsHelper.getIntOrDefault("WRONG_QUES_SUBJECT_ID", -1)
            // 获取用户选择的学段学科
            var studyLevelId = PrefsHelper.getInt("STUDY_LEVEL_ID")
            val userSubjectId = PrefsHelper.getInt("SUBJECT_ID")
            val questionStageId = if (tempQuestionLevel > -1) tempQuestionLevel else -1
            if (questionStageId > -1) {
                studyLevelId = questionStageId
            }
            // Example: saved stage 2, saved subject 5, user stage 1, subject 3 gives stage 2 and
            // subject 5. With no saved stage (-1), the stage stays 1, and because 1 != -1 the
            // subject is 3.
            val subjectId = if (studyLevelId != tempQuestionLevel) {
                userSubjectId
            } else {
                tempSubjectId
            }
            // Every stage's flag is rewritten. If more than one stage matches, the last match ends
            // up in selectedStage.
            filterStatus.subjectsList.forEach { s ->
                s.selected = s.stageId == studyLevelId.toString()
                if (s.selected) {
                    filterStatus.selectedStage.value = s.copy(selected = true)
                }
            }
            // Only the subjects of the first stage matching studyLevelId are marked.
            filterStatus.subjectsList.find { s ->
                s.stageId == studyLevelId.toString()
            }?.let { subjectsBean ->
                subjectsBean.subjects?.forEach { s ->
                    s.selected = s.id == subjectId.toString()
                    if (s.selected) {
                        filterStatus.selectedSubject.value = s.copy(selected = true)
                    }
                }
            }
        }
    }
}

/** The book's stages and subjects loaded, the saved (or the user's) stage and subject selected. */
suspend fun LoadSubjectsCoroutine(viewModel: WrongQuesViewModel) = viewModel.loadSubjects()
