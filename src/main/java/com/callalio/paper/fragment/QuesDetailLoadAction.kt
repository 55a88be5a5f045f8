/*
 * When invoked, opens the paper detail for the fragment's current question.
 */
package com.callalio.paper.fragment

internal class QuesDetailLoadAction(private val fragment: QuesDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.openPaperDetail(fragment.question)
    }
}
