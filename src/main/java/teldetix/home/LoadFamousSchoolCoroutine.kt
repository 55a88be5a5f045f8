/*
 * Collects the school-detail flow for one school id and writes its outcome into the view model's
 * school status. Once that is written, it triggers a filtered reload with the paper counts.
 */
package teldetix.home

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class LoadFamousSchoolCoroutine(private val viewModel: FamousSchoolViewModel, private val eliteSchoolId: String) {
    // Loads the school's details and publishes the result, or the error message, to the view model's state.
    suspend fun invokeSuspend() {
        viewModel.repository.getSchoolDetail(eliteSchoolId).onStart {

        }.catch { e ->
            e.printStackTrace()
            viewModel.schoolStatus.dataError.value = e.message ?: ""
        }.collect { baseBean ->
            if (baseBean.code != "0") {
                viewModel.schoolStatus.dataError.value = baseBean.msg ?: ""
            } else {
                // Code "0" means success, and clearing the error drops a message left by an
                // earlier load.
                viewModel.schoolStatus.dataError.value = ""
            }

            // This is set whatever the code, so a failed response still replaces the previous
            // bean.
            viewModel.schoolStatus.schoolBean.value = baseBean.data

            viewModel.schoolStatus.paperCountMap.value = baseBean.data?.paperCounts

            viewModel.reloadWithFilters(
                viewModel.subjectId,
                baseBean.data?.paperCounts
            )
        }
    }
}
