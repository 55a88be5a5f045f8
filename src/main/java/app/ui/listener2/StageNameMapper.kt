package app.ui.listener2

import com.callalio.common.bean.StageGradeBean

object StageNameMapper : (StageGradeBean) -> String {
    /**
     * Supplies each stage's label from eduName; a null name shows as empty.
     */
    override fun invoke(bean: StageGradeBean) = bean.eduName ?: ""
}
