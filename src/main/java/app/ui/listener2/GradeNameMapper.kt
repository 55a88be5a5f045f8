package app.ui.listener2

import com.callalio.common.bean.GradeBean

object GradeNameMapper : (GradeBean) -> String {
    /**
     * Supplies each grade's label to TextChoiceAdapter; a null name shows as empty.
     */
    override fun invoke(bean: GradeBean) = bean.name ?: ""
}
