/*
 * Reacts to a textbook pick by rebuilding the label of TextbookChapterPopupWindow and requesting
 * the chosen textbook's chapter tree, which ChapterNodeCallback loads into the popup.
 */
package app.popup

import api.ApiClient
import app.paper.api.PaperService
import com.callalio.paper.bean.TextbookResponse

/**
 * 教材选择回调
 */
class TextbookCallback(
    private val popupWindow: TextbookChapterPopupWindow
) : TextbookPopupWindow.OnTextbookSelectedListener {

    override fun onTextbookSelected(textbooks: List<TextbookResponse>) {
        // The label joins the names of every checked version and then every checked textbook with
        // no separator. If several are checked, the last one's id wins, and selectedId stays 0
        // when no textbook is checked.
        var selectedText = ""
        popupWindow.ivArrow.setImageResource(R.mipmap.icon_arrow_down)

        for (textbook in popupWindow.textbookVersions) {
            if (textbook.isChecked) {
                popupWindow.selectedVersionId = textbook.getId()
                selectedText += textbook.getName()
            }
        }

        popupWindow.textbooks.clear()
        popupWindow.textbooks.addAll(textbooks)
        var selectedId = 0

        for (textbook in popupWindow.textbooks) {
            if (textbook.isChecked) {
                selectedId = textbook.getId()
                selectedText += textbook.getName()
            }
        }

        popupWindow.tvTextbook.text = selectedText

        ApiClient.getInstance()
            .create(PaperService::class.java)
            .getTextbookChapterNodes(selectedId)
            .enqueue(ChapterNodeCallback(popupWindow))
    }
}
