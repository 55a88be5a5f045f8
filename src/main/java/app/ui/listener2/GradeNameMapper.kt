package app.ui.listener2

import com.callalio.common.bean.GradeBean

object GradeNameMapper : (GradeBean) -> String? {
    /**
     * Supplies each grade's label to TextChoiceAdapter; may return null.
     */
    override fun invoke(bean: GradeBean) = bean.name
}
