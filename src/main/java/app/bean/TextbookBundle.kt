/*
 * Builds two ArrayLists by passing each given version and textbook through its type's constructor,
 * keeping input order.
 */
package app.bean

import com.callalio.paper.bean.TextbookResponse
import com.callalio.paper.bean.TextbookVersionResponse

class TextbookBundle(textbookVersionList: List<TextbookVersionResponse>, textbookList: List<TextbookResponse>) {
    /**
     * Capacity is set to the input size, so filling never regrows the list.
     */
    val textbookVersions: ArrayList<TextbookVersionResponse> =
            textbookVersionList.mapTo(ArrayList(textbookVersionList.size)) { TextbookVersionResponse(it) }
    val textbooks: ArrayList<TextbookResponse> =
            textbookList.mapTo(ArrayList(textbookList.size)) { TextbookResponse(it) }
}
