/*
 * Applies a textbook choice from the popup to the activity. It resets the filter arrow, copies the
 * checked version and textbook into filterParams, the id fields and the labels, then clears both
 * chapter lists and asks the view model to load chapters for the chosen textbook.
 */
package app.paper.ui

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.popup.TextbookPopupWindow
import com.callalio.paper.activity.GoodLessonActivity
import com.callalio.paper.bean.TextbookResponse

class GoodLessonTextbookCallback(
    private val activity: GoodLessonActivity
) : TextbookPopupWindow.OnTextbookSelectedListener {
    override fun onTextbookSelected(textbookList: List<TextbookResponse>) {
        activity.findViewById<AppCompatImageView>(R.id.iv_filter_arrow)
            .setImageResource(R.drawable.ic_arrow_down_gray)
        // If several versions are checked, the last one wins; if none is, the previous version
        // param, id and label stay as they were.
        for (item in activity.textbookVersions) {
            if (item.isChecked) {
                activity.filterParams["GOOD_LESSON_TEXTBOOK_VERSION"] = item.id.toString()
                activity.versionId = item.id
                activity.findViewById<AppCompatTextView>(R.id.mTvTextbookVersion).text =
                    item.name
            }
        }
        activity.textbooks.apply {
            clear()
            addAll(textbookList)
        }
        // Stays 0 when no textbook is checked, and chapters are then requested for "0".
        var textbookId = 0
        for (item in activity.textbooks) {
            if (item.isChecked) {
                activity.filterParams["GOOD_LESSON_TEXTBOOK"] = item.id.toString()
                textbookId = item.id
                activity.findViewById<AppCompatTextView>(R.id.mTvTextbook).text =
                    item.name
            }
        }
        activity.textbookVersionId = textbookId.toString()
        activity.rootChapters.clear()
        activity.chapterNodes.clear()
        activity.viewModel.loadChapters(textbookId.toString())
    }
}
