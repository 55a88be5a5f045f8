/*
 * Click action that forwards bean to callback only when bean.valid is true; otherwise the click
 * does nothing.
 */
package app.ui.entranceexam

import com.callalio.main.bean.GaoKaoSubjectBean
import core.Unit
import functions.Function0
import functions.Function1
import jvm.Lambda

class SubjectSelectAction(
    val bean: GaoKaoSubjectBean,
    val callback: Function1<in GaoKaoSubjectBean, Unit>
) : Lambda(0), Function0<Any?> {
    override fun invoke(): Any {
        if (bean.valid) {
            callback.invoke(bean)
        }
        return Unit.INSTANCE
    }
}
