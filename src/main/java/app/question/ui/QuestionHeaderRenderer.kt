/*
 * Builds a question's header view from a given context. It shows type, difficulty, group count,
 * reference count and the date part of the time.
 */
package app.question.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.callalio.common.bean.Question

class QuestionHeaderRenderer(
    private val question: Question,
    private val groupNumber: Any?
) : (Context) -> View {
    override fun invoke(ctx: Context): View {
        val view = LayoutInflater.from(ctx).inflate(R.layout.item_question_top, null)
        view.findViewById<TextView>(R.id.item_top_tv).text =
            question.type.typeName + "  |  " + question.diff.name + question.diff.value +
                    "  |  组卷" + groupNumber + "  |  引用" + question.indexCount
        // Keeps the text before the first space and turns dashes into slashes, so "x-y z" shows
        // "x/y". A null time shows blank.
        view.findViewById<TextView>(R.id.top_time).text = (
            question.time?.split(" ")?.toTypedArray()?.get(0) ?: ""
        ).replace("-", "/")
        return view
    }
}
