/*
 * Handles the textbook list for ChapterSelectQuesActivity and chains the chapter request: one book
 * is chosen and checked, all books are appended to chapterExpandedItems, and that book's chapter
 * nodes are fetched into TextbookChapterCallback. A null or empty list shows the data-exception
 * dialog instead.
 */
package app.paper.ui

import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.paper.api.PaperApiService
import api.ApiClient
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.activity.ChapterSelectQuesActivity
import com.callalio.paper.bean.TextbookResponse

/**
 * 教材列表回调 — 保存教材列表，获取选中教材的章节树
 */
class TextbookListCallback(val activity: ChapterSelectQuesActivity) : BaseApiCallback() {
    override fun showToast(message: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(message)
    }

    override fun onSuccess(response: Any) {
        val body = response as RetrofitBaseBean<*>
        if (body.data != null && (body.data as List<*>).isNotEmpty()) {
            var selectedId = (body.data as List<TextbookResponse>)[0].id
            // A preset textBookId is matched as a string; with no match, selectedId stays on the
            // first book while every book is unchecked.
            if (!activity.textBookId.isNullOrEmpty()) {
                body.data.forEach { book ->
                    if (book.id.toString() == activity.textBookId) {
                        selectedId = book.id
                        book.setChecked(true)
                    } else {
                        book.setChecked(false)
                    }
                }
            } else {
                selectedId = body.data[0].id
                body.data[0].setChecked(true)
            }
            activity.chapterExpandedItems.addAll(body.data)
            ApiClient.instance.create(PaperApiService::class.java)
                .getTextbookChapterNodes(selectedId)
                .enqueue(TextbookChapterCallback(activity))
        } else {
            activity.createDialogType3(activity.getString(R.string.data_exception))
        }
    }
}
