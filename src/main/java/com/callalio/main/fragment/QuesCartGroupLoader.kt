/*
 * Sets continueFlag to 1 first. When questionIdsStr is non-empty, the questions go to the basket
 * under the stored GROUP_TYPE. When it is null or empty, the ZuJuan center opens in normal_zujuan
 * mode.
 */
package com.callalio.main.fragment

import app.util8.PrefsHelper

class QuesCartGroupLoader(private val quesCartFragment: QuesCartFragment) : () -> Unit {
    override fun invoke() {
        quesCartFragment.continueFlag = 1
        val questionIdsStr = quesCartFragment.questionIdsStr
        if (questionIdsStr != null && !questionIdsStr.isEmpty()) {
            quesCartFragment.addToBasket(PrefsHelper.getString2("GROUP_TYPE"))
        } else {
            QuesCartFragment.openZuJuanCenter(quesCartFragment, "normal_zujuan")
        }
    }
}
