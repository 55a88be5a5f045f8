/*
 * A shared TagFlowLayout callback that does nothing with its argument.
 */
package app.question.ui

import com.zhy.view.flowlayout.TagFlowLayout

object TagFlowLayoutClickAction : (TagFlowLayout) -> Unit {
    override fun invoke(it: TagFlowLayout) {
    }
}
