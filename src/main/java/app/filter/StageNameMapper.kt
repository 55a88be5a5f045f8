/*
 * Supplies a stage's name as a plain function from StageSubjectConditionBean to String.
 */
package app.filter

import com.callalio.common.bean.kt.StageSubjectConditionBean

object StageNameMapper : Function1<StageSubjectConditionBean, String> {
    override fun invoke(stage: StageSubjectConditionBean): String = stage.name
}
