/*
 * Writes each Int it is invoked with into the question's maxDuration.
 */
package app.ui.adapter

import com.callalio.common.bean.Question

class MaxDurationSetter(private val question: Question) : (Int) -> Unit {
    override fun invoke(it: Int) {
        question.maxDuration = it
    }
}
