/*
 * Invokable with a duration; passes it to the question's setMaxDuration.
 */
package app.adapter2

import com.callalio.common.bean.Question

class MaxDurationSetter(val question: Question) : (Int) -> Unit{
    override fun invoke(duration: Int) {
        question.setMaxDuration(duration)
    }
}
