/*
 * Opens the paper detail screen through ARouter for the tapped subject, passing its paperId and
 * subjectId as Int extras.
 */
package app.ui.entranceexam

import com.callalio.main.bean.GaoKaoSubjectBean
import core.Unit
import functions.Function1
import jvm.Intrinsics
import jvm.Lambda
import router.ARouter

object PaperDetailNavigator : Lambda(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        val it = p1 as GaoKaoSubjectBean
        Intrinsics.checkNotNullParameter(it, "it")
        ARouter.getInstance().build("/paper/PaperDetailActivity")
                .withInt("PAPER_ID", it.paperId.toInt())
                .withInt("subject_id", it.subjectId.toInt())
                .navigation()
        return Unit.INSTANCE
    }
}
