/*
 * On a non-empty edit, parses the text into the structure's note and reports the structure to
 * onStructureClick. It then writes the note as the score of every item and child item in
 * parentScoreStructure.list and redraws the item adapter.
 */
package app.adapter2

import android.text.Editable
import android.text.TextWatcher
import com.callalio.common.bean.ScoreStructure

class ScoreStructureTextWatcher(
    private val scoreStructure: ScoreStructure,
    private val scoreStructureAdapter: ScoreStructureAdapter,
    private val parentScoreStructure: ScoreStructure,
    private val scoreItemAdapter: ScoreItemAdapter
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.let {
            // Clearing the field returns here, so the previous note and scores stay as they were.
            if (s.isEmpty()) {
                return
            }
            scoreStructure.note = s.toString().toInt()
            scoreStructureAdapter.onStructureClick(scoreStructure)
            parentScoreStructure.list.forEach { scoreItem ->
                scoreItem.score = scoreStructure.note
                scoreItem.childQuesNo?.forEach { scoreItemChild ->
                    scoreItemChild.score = scoreStructure.note
                }
            }
            // The redraw runs convert again, which detaches each row's watcher before setting its
            // text.
            scoreItemAdapter.notifyDataSetChanged()
        }
    }
}
