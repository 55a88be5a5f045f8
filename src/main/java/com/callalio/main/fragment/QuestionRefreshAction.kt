/*
 * Lets the fragment's refreshQuestion serve as a two-argument callback taking a question id and a
 * page.
 */
package com.callalio.main.fragment

class QuestionRefreshAction(private val fragment: ZujuanCenterFragment) : Function2<String, Int, Unit> {
    override fun invoke(quesId: String, page: Int) {
        fragment.refreshQuestion(quesId, page)
    }
}
