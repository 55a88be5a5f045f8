/*
 * Each Int it is invoked with is written into the wrapped question's maxDuration.
 */
package app.adapter4

import com.callalio.common.bean.Question

class MaxDurationSetter(@JvmField val question: Question): Function1<Int, Unit> {
    override operator fun invoke(value: Int) {
        question.maxDuration = value
    }
}
