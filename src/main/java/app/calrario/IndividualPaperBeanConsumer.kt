/*
 * Paper-bean callback that ignores its argument and does nothing.
 */
package app.calrario

import com.callalio.common.bean.kt.IndividualPaperBean

object IndividualPaperBeanConsumer : (IndividualPaperBean) -> Unit {
    override fun invoke(it: IndividualPaperBean) {}
}
