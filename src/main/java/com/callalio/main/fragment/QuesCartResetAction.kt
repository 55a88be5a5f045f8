/*
 * Sets continueFlag to 0 and then asks the fragment to save the paper, so the save runs with the
 * flag reset.
 */
package com.callalio.main.fragment

class QuesCartResetAction(private val quesCartFragment: QuesCartFragment) : () -> Unit {
    override fun invoke() {
        quesCartFragment.continueFlag = 0
        QuesCartFragment.savePaper(quesCartFragment)
    }
}
