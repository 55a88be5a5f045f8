/*
 * Checks the chosen knowledge points and the per-point question count. On failure it writes a
 * message to keyword and returns. Otherwise it opens ObleDexTrainingActivity with a
 * GenerateTrainingRequestBean and the sort key as extras.
 */
package app.obledex.knowledge

import android.content.Context
import android.content.Intent
import com.callalio.paper.activity.ObleDexTrainingActivity
import com.callalio.paper.bean.GenerateTrainingRequestBean

class StartTrainingAction(
    private val viewModel: ObleDexKnowledgeViewModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // Raises the count to at least 1 before the checks run, and this write remains even if
        // validation then fails; for example, 0 becomes 1.
        viewModel.status.questionCount.value = maxOf(viewModel.status.questionCount.value, 1)
        val valid = when {
            viewModel.status.knowledges.size <= 0 -> {
                viewModel.keyword.value = "请选择知识点"
                false
            }
            // The limit applies to the total count: 3 knowledge points at 40 each gives 120 and is
            // rejected, while 4 at 25 gives exactly 100 and passes.
            viewModel.status.knowledges.size * viewModel.status.questionCount.value > 100 -> {
                viewModel.keyword.value = "试题总数量不能超过100"
                false
            }
            else -> true
        }
        if (!valid) {
            return
        }

        context.startActivity(
            Intent(context, ObleDexTrainingActivity::class.java).apply {
                val bean = GenerateTrainingRequestBean(
                    viewModel.gradeStageCode.value,
                    viewModel.status.questionCount.value,
                    viewModel.subjectCode.value,
                    arrayListOf<String?>().apply {
                        // Copies each knowledge point's id, in list order, into a fresh ArrayList,
                        // so the bean does not share the status list.
                        addAll(viewModel.status.knowledges.map { it.id })
                    },
                )
                putExtra("generate_bean", bean)
                putExtra("stage_id", viewModel.sortKey.value)
            },
        )
    }
}
