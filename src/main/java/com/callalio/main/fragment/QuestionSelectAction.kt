/*
 * Puts the chosen question at the fragment's clicked position, then saves the basket so the change
 * is stored.
 */
package com.callalio.main.fragment

import com.callalio.common.bean.Question

class QuestionSelectAction(private val fragment: ZujuanCenterFragment) : Function1<Question, Unit> {
    override fun invoke(question: Question) {
        fragment.questions[fragment.clickedPosition] = question
        fragment.saveBasket()
    }
}
