/*
 * Applies a first-level pick from the two-level popup. It shows the name in the subject filter,
 * stores the value as questionTypes, restarts at page 1 and requests the list. It then turns the
 * label and arrow yellow.
 */
package app.listeners

import android.widget.ImageView
import android.widget.TextView
import app.popup.TwoLevelFilterPopup
import com.callalio.paper.R
import com.callalio.paper.fragment.HistoryQuesFragment

class HistoryQuesSubjectSelectListener(private val fragment: HistoryQuesFragment) : TwoLevelFilterPopup.OnFirstLevelSelectListener {

    override fun onItemSelected(value: Int, name: String) {
        fragment.requireView().findViewById<TextView>(R.id.filter_subject).text = name
        fragment.questionTypes = value.toString()
        fragment.pageIndex = 1
        fragment.requestQuestionList()
        fragment.requireView().findViewById<TextView>(R.id.filter_subject).setTextColor(fragment.requireActivity().getColor(R.color.color_yellow))
        fragment.requireView().findViewById<ImageView>(R.id.iv_subject).setImageResource(R.drawable.history_arrow_down_yellow)
    }
}
