/*
 * Writes each reported duration into the wrapped question's maxDuration; each call overwrites the
 * previous value.
 */
package app.adapter2

import com.callalio.common.bean.Question

internal class QuestionMaxDurationSetter(private val question: Question) :
    Function1<Int, Unit> {
  override fun invoke(duration: Int) {
    question.maxDuration = duration
  }
}
