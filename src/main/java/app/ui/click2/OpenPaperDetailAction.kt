/*
 * Opens the paper detail screen through ARouter for the first paper source of the dialog's
 * response, passing its id as PAPER_ID, but only when isValid() accepts that source.
 */
package app.ui.click2

import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.bean.Question

import com.alibaba.android.arouter.launcher.ARouter
import app.ui.click2.QuesDetailDialog.QuesDetailDialogContent

class OpenPaperDetailAction(
    private val contentHolder: QuesDetailDialogContent
) : Function0<Unit> {
    override fun invoke() {
        val response: QuesDetailResponse = contentHolder.response
        // An empty paperSources list makes first() throw NoSuchElementException.
        val paperSource: Question.PaperSourceBean = response.paperSources.first()
        if (paperSource.isValid()) {
            ARouter.getInstance()
                .build("/paper/PaperDetailActivity")
                .withInt("PAPER_ID", response.paperSources.first().id.toInt())
                .navigation()
        }
    }
}
