/*
 * Sets continueFlag to 0 on the cart fragment before saving the paper, so the save sees the reset
 * flag.
 */
package com.callalio.main.fragment

class QuesCartClearAction(private val quesCartFragment: QuesCartFragment) : () -> Unit {
    override fun invoke() {
        quesCartFragment.continueFlag = 0
        QuesCartFragment.savePaper(quesCartFragment)
    }
}
