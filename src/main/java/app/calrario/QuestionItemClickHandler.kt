/*
 * Adapts a four-argument callback to one argument: the incoming number becomes the first int, and
 * the question and status are fixed.
 */
package app.calrario

import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus

class QuestionItemClickHandler(
    private val callback: (Int, Question, Int, AudioControllerStatus) -> Unit,
    private val question: Question,
    private val arg0: Int,
    private val arg1: AudioControllerStatus
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // arg0 is passed shifted down by one, so an arg0 of 3 reaches the callback as 2.
        callback((value as Number).toInt(), question, arg0 - 1, arg1)
    }
}
