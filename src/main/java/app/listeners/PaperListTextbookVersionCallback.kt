/*
 * Two nested requests fill the fragment's unusedIdList with versions and unusedList with books,
 * and mark one entry of each as checked. selectedId records the chosen version's id. Each reply is
 * dropped once the fragment is no longer added. An empty or missing list at either step skips the
 * rest and loads the papers directly.
 */
package app.listeners

import api.ApiClient
import app.network2.BaseApiCallback
import app.paper.api.PaperApiService
import app.playback.showToast
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.bean.TextbookResponse
import com.callalio.paper.bean.TextbookVersionResponse
import com.callalio.paper.fragment.PaperListFragment

/**
 * Textbook chain of the group-100 paper list: versions, then the books of the chosen version, then
 * that book's chapters (PaperListChapterCallback loads the papers). The version and book named by
 * textVersionId / subTextVersionId are chosen, else the first one.
 */
class PaperListTextbookVersionCallback(val fragment: PaperListFragment) : BaseApiCallback() {
    override fun onSuccess(data: Any?) {
        if (!fragment.isAdded) return
        val versions = (data as RetrofitBaseBean<*>?)?.data as List<TextbookVersionResponse>?
        if (versions.isNullOrEmpty()) {
            // With no versions, the papers load without a textbook filter, and the stored lists
            // keep their previous contents.
            fragment.loadPapers()
            return
        }
        fragment.unusedIdList.clear()
        fragment.unusedIdList.addAll(versions)
        // Ids are compared as strings against textVersionId. For example, with versions of ids 5
        // and 7 and textVersionId "7", the second is picked, while a null or unmatched id falls
        // back to index 0.
        val version = versions.firstOrNull { it.id.toString() == fragment.textVersionId } ?: versions[0]
        // The identity comparison checks only the picked object, even if two entries share an id.
        versions.forEach { it.isChecked = it === version }
        fragment.selectedId = version.id
        ApiClient.instance.create(PaperApiService::class.java)
            .getTextbookResponsesByVersionId(version.id)
            .enqueue(object : BaseApiCallback() {
                override fun onSuccess(data: Any?) {
                    if (!fragment.isAdded) return
                    val books = (data as RetrofitBaseBean<*>?)?.data as List<TextbookResponse>?
                    if (books.isNullOrEmpty()) {
                        fragment.loadPapers()
                        return
                    }
                    fragment.unusedList.clear()
                    fragment.unusedList.addAll(books)
                    val book = books.firstOrNull { it.id.toString() == fragment.subTextVersionId } ?: books[0]
                    books.forEach { it.isChecked = it === book }
                    ApiClient.instance.create(PaperApiService::class.java)
                        .getTextbookChapterNodes(book.id)
                        .enqueue(PaperListChapterCallback(fragment))
                }

                override fun showToast(msg: String?) {
                    if (fragment.isAdded) fragment.showToast(msg ?: "")
                }
            })
    }

    override fun showToast(msg: String?) {
        if (fragment.isAdded) fragment.showToast(msg ?: "")
    }
}
