/*
 * Callable that reloads the question by passing the fragment's own quesId back to loadQues.
 */
package com.callalio.paper.fragment

class QuesDetailReloadAction(val quesDetailFragment: QuesDetailFragment) : () -> Unit {
    override fun invoke() {
        quesDetailFragment.loadQues(quesDetailFragment.quesId)
    }

}
