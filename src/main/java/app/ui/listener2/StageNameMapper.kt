package app.ui.listener2

import com.callalio.common.bean.StageGradeBean

object StageNameMapper : (StageGradeBean) -> String? {
    /**
     * Supplies each stage's label from eduName; may return null.
     */
    override fun invoke(bean: StageGradeBean) = bean.eduName
}
