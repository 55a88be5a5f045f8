/*
 * Sets the name of a section question in ZujuanCenterFragment, where sectionIndexes maps a section
 * position to its index in fragment.questions. A position past the last section appends a new
 * Question and records its index as a new section. Otherwise the existing question is renamed and
 * its row redrawn.
 */
package app.fragment.handlers

import com.callalio.common.bean.Question
import com.callalio.main.fragment.ZujuanCenterFragment

class QuestionNameEditor(
    private val fragment: ZujuanCenterFragment,
    private val questions: List<Question>,
) : Function2<Int, String, Unit> {
    override fun invoke(position: Int, text: String) {
        if (position > fragment.sectionIndexes.size - 1) {
            fragment.questions.add(
                Question(text, questions.size - 1, "", "").apply { sortId =
                    fragment.questions.size
                }
            )
            fragment.sectionIndexes.add(fragment.questions.size - 1)
        } else {
            fragment.sectionIndexes.getOrNull(position)
                ?.let { index ->
                    if (index in fragment.questions.indices) {
                        fragment.questions[index].name = text
                        fragment.questionAdapter.notifyItemChanged(index)
                    }
                }
        }

        // This runs after either branch, so the name is set and the row notified again for the
        // same section.
        fragment.sectionIndexes.getOrNull(position)?.let { index ->
            if (index in fragment.questions.indices) {
                fragment.questions[index].name = text
                fragment.questionAdapter.notifyItemChanged(index)
            }
        }
    }
}
