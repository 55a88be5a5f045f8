/*
 * Copies each edit of a score field into its ScoreItem and reports that item through the adapter's
 * scoreChangeListener.
 */
package app.adapter2

import android.text.Editable
import android.text.TextWatcher
import com.callalio.common.bean.ScoreItem

class ScoreItemTextWatcher(
    private val scoreItem: ScoreItem,
    private val scoreItemAdapter: ScoreItemAdapter
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.let {
            // Empty text means 0; text that is not a whole Int makes toInt throw
            // NumberFormatException.
            scoreItem.score = if(s.isEmpty()) 0 else s.toString().toInt()
            scoreItemAdapter.scoreChangeListener.invoke(scoreItem)
        }
    }
}
