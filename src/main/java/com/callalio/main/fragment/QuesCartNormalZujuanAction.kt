/*
 * Sets continueFlag to 1, then opens the ZuJuan center in normal_zujuan mode.
 */
package com.callalio.main.fragment

class QuesCartNormalZujuanAction(private val quesCartFragment: QuesCartFragment) : () -> Unit {
    override fun invoke() {
        quesCartFragment.continueFlag = 1
        QuesCartFragment.openZuJuanCenter(quesCartFragment, "normal_zujuan")
    }
}
