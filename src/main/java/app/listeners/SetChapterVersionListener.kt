/*
 * Applies a textbook version picked in the chapter popup. It turns the arrow yellow, shows the
 * version name and marks only that version checked in the fragment's list. It then stores the
 * version as selectedTextbook and asks the view model to load chapters by its id as a string.
 */
package app.listeners

import android.widget.ImageView
import android.widget.TextView
import app.popup.ChapterTextbookPopupWindow
import com.callalio.paper.R
import com.callalio.paper.bean.TextbookVersionResponse
import com.callalio.paper.fragment.SetChapterFragment

class SetChapterVersionListener(private val fragment: SetChapterFragment) : ChapterTextbookPopupWindow.OnTextbookVersionSelectedListener {

    override fun onVersionSelected(textbookVersion: TextbookVersionResponse) {
        fragment.requireView().findViewById<ImageView>(R.id.iv_version).setImageResource(R.drawable.history_arrow_down_yellow)
        fragment.requireView().findViewById<TextView>(R.id.tv_version_name).text = textbookVersion.name
        // Only the matching version is marked checked. Other versions are unchecked.
        fragment.textbookVersions.forEach { it.checked = it.id == textbookVersion.id }
        fragment.selectedTextbook = textbookVersion
        fragment.viewModel.loadChapters(textbookVersion.id.toString())
    }
}
