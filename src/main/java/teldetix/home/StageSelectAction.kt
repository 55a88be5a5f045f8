/*
 * Binds one stage to the select callback and reports a tap as a "stage_id" pick carrying stage.id.
 */
package teldetix.home

import com.callalio.common.bean.StageBean

internal class StageSelectAction(
    private val callback: (type: String, id: String) -> Unit,
    private val stage: StageBean
) : () -> Unit {
    override fun invoke() {
        callback("stage_id", stage.id)
    }
}
