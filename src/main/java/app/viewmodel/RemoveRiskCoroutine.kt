package app.viewmodel

import app.flow.CatchFlow
import app.flow.QueryFlow
import app.flow.StartFlow
import app.repository.RemoveRiskComposeSuspend
import app.router.RouterHelper

/**
 * Removes the risk [riskId]; on success opens the detail page of the current question.
 * Start and failure of the flow are ignored.
 */
suspend fun removeRisk(vm: RiskViewModel, riskId: Int) {
    // The empty handlers ignore start and errors, so a failed removal gives no feedback.
    CatchFlow(StartFlow({ }, QueryFlow(RemoveRiskComposeSuspend(vm.riskRepository!!, riskId, null)))) {
    }.collect { bean ->
        if (bean.code == "0") {
            // Only code "0" counts as success. questionState.value must already be set, or the
            // navigation below throws.
            vm.setRiskChecked(false)
            RouterHelper.getInstance().build("/paper/QuesDetailActivity")
                .withString("QUESTION_ID", vm.questionState.value!!.id.toString())
                .navigation()
        }
    }
}
