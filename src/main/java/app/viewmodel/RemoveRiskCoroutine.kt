package app.viewmodel

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import app.router.RouterHelper

/**
 * Removes the risk [riskId]; on success opens the detail page of the current question.
 * Start and failure of the flow are ignored.
 */
suspend fun removeRisk(vm: RiskViewModel, riskId: Int) {
    // The empty handlers ignore start and errors, so a failed removal gives no feedback.
    vm.riskRepository.removeRiskCompose(riskId).onStart { }.catch { }.collect { bean ->
        if (bean.code == "0") {
            // Only code "0" counts as success. questionState.value must already be set, or the
            // navigation below is skipped.
            vm.setRiskChecked(false)
            val question = vm.questionState.value ?: return@collect
            RouterHelper.getInstance().build("/paper/QuesDetailActivity")
                .withString("QUESTION_ID", question.id.toString())
                .navigation()
        }
    }
}
