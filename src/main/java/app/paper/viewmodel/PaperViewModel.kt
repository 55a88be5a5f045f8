/*
 * Holds one MutableLiveData for each kind of server reply used by the paper, question, search,
 * textbook and AI-dialogue screens. It also offers methods that each start one repository request
 * and hand it, with its target LiveData, to LifecycleBinder.bindLifecycle or
 * LiveDataBinder.observe. Every request goes through the nullable repository and does nothing when
 * it is null. Many getters and one-line methods expose the same LiveData or request under a second
 * name. Because such an alias returns the very same object, a value posted under one name reaches
 * observers of the other. Replies are wrapped in RetrofitBaseBean, often twice.
 */
package app.paper.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.callalio.common.bean.ColumnPageDetailBean
import com.callalio.common.bean.ColumnPageListBean
import com.callalio.common.bean.EliteBean
import com.callalio.common.bean.EliteResponseBean
import com.callalio.common.bean.EliteSpecialResponseBean
import com.callalio.common.bean.ArchiveDetailResponseBean
import com.callalio.common.bean.PageBean
import com.callalio.common.bean.PaperBean
import com.callalio.common.bean.PaperCollectBean
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.ProductSceneBean
import com.callalio.common.bean.QuesCollectBean
import com.callalio.common.bean.QuesResponse
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SearchHotEliteResponseBean
import com.callalio.common.bean.SnapshotQuesListBean
import com.callalio.common.bean.kt.QuestionDetail
import com.callalio.paper.bean.BasePagerConfigItem
import com.callalio.paper.bean.ChapterNode
import com.callalio.paper.bean.ColumnTypeBean
import com.callalio.paper.bean.DownloadTagsBean
import com.callalio.paper.bean.KnowledgeNode
import com.callalio.paper.bean.MyPaperInfoBean
import com.callalio.paper.bean.PageConfigBean
import com.callalio.paper.bean.PageZujuanWrapperBean
import com.callalio.paper.bean.PaperFilterResponse
import com.callalio.paper.bean.ProductBean
import com.callalio.paper.bean.SearchRecommendBean
import com.callalio.paper.bean.ObleDexBean
import com.callalio.paper.bean.TextbookResponse
import com.callalio.paper.bean.TextbookVersionResponse
import com.callalio.paper.bean.aidoctor.AiChatMessageBean
import com.callalio.paper.bean.aidoctor.AiTokenAndKeyBean
import com.callalio.paper.bean.aidoctor.DialogueHistoryBean
import com.callalio.paper.bean.aidoctor.HistoryDetailBean
import com.callalio.paper.bean.aidoctor.SessionBean
import com.callalio.paper.bean.aidoctor.UpdateHistorySessionBody

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

import app.click.LifecycleBinder
import app.callback.LiveDataBinder
import app.paper.repository.PaperRepository
import app.paper.api.checkQues
import app.paper.api.checkPaper
import app.paper.api.collectQues
import app.paper.api.getDialogueHistory
import app.paper.api.getPaperList
import app.paper.api.getStringResult
import app.paper.api.getPagerConfig
import app.paper.api.getPaperDetail
import app.paper.api.getChapters
import app.paper.api.getQuestions
import app.paper.api.getVersionString
import app.di.LazyProvider
import module.PaperModule

import login.LoginViewModel

import common.Pair2

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class PaperViewModel : ViewModel() {
    @JvmField
    var repository: PaperRepository?
    fun getRepository() = repository

    init {
        // The repository is built from the module through two lazily created providers.
        val module = PaperModule()
        val apiProvider = LazyProvider.create(LoginViewModel(module, 4))
        // The cast is to the non-null PaperRepository type, so a null or differently typed result
        // from get() throws here and the view model is never built, rather than keeping a wrong
        // value in the field.
        repository = LazyProvider.create(Pair2(module, apiProvider, 5)).get() as PaperRepository
    }

    /**
     * Kotlin runs property initializers and init blocks in the order written, so these LiveData
     * objects are created only after the repository has been built above.
     */
    val eliteLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<EliteResponseBean>>>()
    val eliteSpecialLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<EliteSpecialResponseBean>>>()
    val archiveDetail = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<ArchiveDetailResponseBean>>>()

    init {
        MutableLiveData<Any>()
    }

    val quesCollectLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()
    val quesStateLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()
    /** quesCollectLiveData and quesStateLiveData under the names the question compilation page observes. */
    val collectLiveData get() = quesCollectLiveData
    /**
     * checkQues posts to quesStateLiveData, so the reply to cancelCollect is what observers of
     * this name receive.
     */
    val cancelCollectLiveData get() = quesStateLiveData
    val paperCollectLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()
    val paperStateLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()
    val questionPageLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<PageBean<Question>>>>()
    val paperPageLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<PageBean<PaperBean>>>>()
    /** paperPageLiveData under the name the history paper list reads. */
    val historyPaperLiveData get() = paperPageLiveData
    val elitePageLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<PageBean<EliteBean>>>>()
    val eliteQuestionsLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<ArrayList<Question>>>>()
    val stringLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<String>>>()
    val uploadLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Any>>>()
    val zujuanLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<PageZujuanWrapperBean>>>()
    val questionGroupsLiveData = MutableLiveData<RetrofitBaseBean<List<List<Question>>>>()
    val obleDexLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<ObleDexBean>>>()
    /** The same knowledge analysis, under the name the student analysis reads it by. */
    val analysisLiveData get() = obleDexLiveData
    val questionDetailsLiveData = MutableLiveData<RetrofitBaseBean<List<QuestionDetail>>>()

    init {
        MutableLiveData<Any>()
    }

    val searchRecommendLiveData = MutableLiveData<RetrofitBaseBean<List<SearchRecommendBean>>>()
    val snapshotQuesLiveData = MutableLiveData<RetrofitBaseBean<SnapshotQuesListBean>>()

    init {
        MutableLiveData<Any>()
    }

    val quesFlagLiveData = MutableLiveData<RetrofitBaseBean<Boolean>>()
    val markLiveData = MutableLiveData<RetrofitBaseBean<Boolean>>()
    val downloadTagsLiveData = MutableLiveData<RetrofitBaseBean<List<DownloadTagsBean>>>()
    val columnTypeLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<List<ColumnTypeBean>>>>()
    val columnPageListLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<PageBean<ColumnPageListBean>>>>()
    val columnPageDetailLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<ColumnPageDetailBean>>>()
    val searchHotEliteLiveData = MutableLiveData<RetrofitBaseBean<SearchHotEliteResponseBean>>()
    val paperFilterLiveData = MutableLiveData<RetrofitBaseBean<List<PaperFilterResponse>>>()
    val objectLiveData = MutableLiveData<RetrofitBaseBean<Any>>()

    init {
        MutableLiveData<Any>()
    }

    val chatMessageLiveData = MutableLiveData<RetrofitBaseBean<AiChatMessageBean>>()
    val sessionLiveData = MutableLiveData<RetrofitBaseBean<SessionBean>>()
    val historySessionLiveData = MutableLiveData<RetrofitBaseBean<Boolean>>()
    val flagLiveData = MutableLiveData<RetrofitBaseBean<Boolean>>()
    /** flagLiveData, as the dialogue history's delete reads it. */
    @JvmField
    val deleteHistoryLiveData = flagLiveData
    @JvmField
    val toggleLiveData = MutableLiveData<RetrofitBaseBean<Boolean>>()
    val dialogueHistoryLiveData = MutableLiveData<RetrofitBaseBean<DialogueHistoryBean>>()
    val historyDetailLiveData = MutableLiveData<RetrofitBaseBean<List<HistoryDetailBean>>>()
    val aiTokenLiveData = MutableLiveData<RetrofitBaseBean<AiTokenAndKeyBean>>()
    val productSceneLiveData = MutableLiveData<RetrofitBaseBean<List<ProductSceneBean>>>()
    val productLiveData = MutableLiveData<RetrofitBaseBean<ProductBean>>()
    val paperDetailLiveData = MutableLiveData<RetrofitBaseBean<PaperDetailResponse>>()
    val textbookVersionLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<List<TextbookVersionResponse>>>>()
    val knowledgeNodeLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<List<KnowledgeNode>>>>()
    val textbookLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<List<TextbookResponse>>>>()
    val chapterNodeLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<List<ChapterNode>>>>()
    /** The textbook and chapter replies, under the names the set-chapter page observes. */
    val textbook get() = textbookLiveData
    val chapterNode get() = chapterNodeLiveData
    val stringResultLiveData = MutableLiveData<RetrofitBaseBean<String>>()
    val versionStringLiveData = MutableLiveData<RetrofitBaseBean<String>>()
    val paperListLiveData = MutableLiveData<RetrofitBaseBean<List<PaperBean>>>()
    val quesResponseLiveData = MutableLiveData<RetrofitBaseBean<QuesResponse>>()
    /**
     * Same object as quesResponseLiveData, read under a shorter name.
     */
    val quesLiveData get() = quesResponseLiveData

    /** The companion's loadKnowledgeNodes on this view model, as the chapter or point page and the knowledge-point page call it. */
    fun loadKnowledgeNodes(nodeType: Int, parentId: Int?) = loadKnowledgeNodes(this, nodeType, parentId)
    val pageConfigLiveData = MutableLiveData<RetrofitBaseBean<PageConfigBean>>()
    val intLiveData = MutableLiveData<RetrofitBaseBean<Int>>()
    val myPaperInfoLiveData = MutableLiveData<RetrofitBaseBean<MyPaperInfoBean>>()
    val boolLiveData = MutableLiveData<RetrofitBaseBean<Boolean>>()
    /** boolLiveData under the name my-paper-info's delete observer reads. */
    val booleanLiveData get() = boolLiveData
    val pagerConfigLiveData = MutableLiveData<RetrofitBaseBean<List<BasePagerConfigItem>>>()

    fun markQuesFlag(flag: Int, quesId: String?) {
        repository?.let {
            // Takes the same arguments as setQuesFlag but calls api.markQuesFlag and posts to
            // quesFlagLiveData, so the two flag calls feed separate observers.
            LiveDataBinder.observe(quesFlagLiveData, it.api.markQuesFlag(flag, quesId))
        }
    }

    fun checkQues(subjectId: String, quesId: String) {
        repository?.let {
            // The reply goes to quesStateLiveData, which is also exposed as cancelCollectLiveData
            // and is what cancelCollect fills.
            LifecycleBinder.bindLifecycle(quesStateLiveData, it.api.checkQues(subjectId, quesId))
        }
    }

    fun checkPaper(subjectId: String, paperId: String) {
        repository?.let {
            LifecycleBinder.bindLifecycle(paperStateLiveData, it.api.checkPaper(subjectId, paperId))
        }
    }

    fun collectPaper(paperCollectBean: PaperCollectBean?) {
        repository?.let {
            // The bean is passed as is; a null bean is forwarded to the API unchanged.
            LifecycleBinder.bindLifecycle(paperCollectLiveData, it.api.collectPaper(paperCollectBean))
        }
    }

    /** A question's collect and its cancel, as the question lists' row taps name them. */
    fun cancelCollect(subjectId: String, quesId: String) = checkQues(subjectId, quesId)
    /**
     * These overloads are chosen by the argument's static type, so a bare null literal matches
     * both collect overloads and will not compile; callers must pass a typed value.
     */
    fun collect(quesCollectBean: QuesCollectBean?) = collectQues(quesCollectBean)
    fun collectQuestion(quesCollectBean: QuesCollectBean?) = collectQues(quesCollectBean)
    fun collect(paperCollectBean: PaperCollectBean?) = collectPaper(paperCollectBean)

    fun collectQues(quesCollectBean: QuesCollectBean?) {
        repository?.let {
            LifecycleBinder.bindLifecycle(quesCollectLiveData, it.api.collectQues(quesCollectBean))
        }
    }

    fun loadDialogueHistory(skip: Int) {
        repository?.let {
            // The second argument is fixed at 10 whatever the caller asks for; only skip varies
            // from call to call.
            LiveDataBinder.observe(dialogueHistoryLiveData, it.api.getDialogueHistory(skip, 10))
        }
    }

    /** The history list's next page (AiDoctorHistory's load-more). */
    fun loadHistory(page: Int) = loadDialogueHistory(page)

    /** loadPaperList as the paper picker's filter toggle (ClickDispatcher) calls it, with the subject's list. */
    fun refreshQuestions(skip: Int, subjectId: Int) = loadPaperList(subjectId)

    fun loadPaperList(skip: Int) {
        repository?.let {
            // Posts to paperListLiveData, a plain list, not to the paged paperPageLiveData or its
            // historyPaperLiveData alias.
            LiveDataBinder.observe(paperListLiveData, it.api.getPaperList(skip))
        }
    }

    fun loadStringResult() {
        repository?.let {
            // Fills the double-wrapped stringLiveData, not stringResultLiveData, even though the
            // API call is named getStringResult.
            LifecycleBinder.bindLifecycle(stringLiveData, it.api.getStringResult())
        }
    }

    fun loadPagerConfig() {
        repository?.let {
            LiveDataBinder.observe(pagerConfigLiveData, it.api.getPagerConfig())
        }
    }

    fun loadPaperDetail(paperId: String) {
        repository?.let {
            LiveDataBinder.observe(paperDetailLiveData, it.api.getPaperDetail(paperId))
        }
    }

    fun loadChapters(textbookId: String) {
        repository?.let {
            // The chapter reply also reaches observers of the chapterNode alias, since that getter
            // returns this same LiveData.
            LifecycleBinder.bindLifecycle(chapterNodeLiveData, it.api.getChapters(textbookId))
        }
    }

    /** The search page's replies and the elite list request, under the names the search record page uses. */
    val recommendLiveData get() = searchRecommendLiveData
    val hotEliteLiveData get() = searchHotEliteLiveData
    /**
     * Same request as loadEliteList, kept under the name the search record page calls.
     */
    fun getEliteList(params: Map<String, Any>?) = loadEliteList(params)

    fun loadEliteList(params: Map<String, Any>?) {
        repository?.let {
            // The params map is forwarded as is, so a null map goes to the API unchanged.
            LifecycleBinder.bindLifecycle(eliteLiveData, it.api.getEliteList(params))
        }
    }

    fun loadEliteSpecial(parentId: String) {
        repository?.let {
            // Fills eliteSpecialLiveData, separate from the elite list's eliteLiveData, so the two
            // requests do not overwrite each other.
            LifecycleBinder.bindLifecycle(eliteSpecialLiveData, it.api.getEliteSpecial(parentId))
        }
    }

    fun loadQuestions(subjectId: String, quesId: String) {
        repository?.let {
            // Fills eliteQuestionsLiveData with a plain ArrayList of questions, not the paged
            // questionPageLiveData.
            LifecycleBinder.bindLifecycle(eliteQuestionsLiveData, it.api.getQuestions(subjectId, quesId))
        }
    }

    fun updateHistorySession(body: UpdateHistorySessionBody) {
        repository?.let {
            // The result goes to historySessionLiveData, which no other method in this class
            // fills.
            LiveDataBinder.observe(historySessionLiveData, it.api.updateHistorySession(body))
        }
    }

    fun loadTextbooks(versionId: String) {
        repository?.let {
            // Observers of textbookLiveData and of its textbook alias both receive this reply.
            LifecycleBinder.bindLifecycle(textbookLiveData, it.api.getTextbookResponses(versionId))
        }
    }

    fun loadTextbookVersions(subjectId: String) {
        repository?.let {
            // Fills textbookVersionLiveData, separate from the textbook and chapter LiveData.
            LifecycleBinder.bindLifecycle(textbookVersionLiveData, it.api.getTextbookVersions(subjectId))
        }
    }

    /** [loadVersionString] under the name the paper list's basket toggle calls. */
    fun removePaperFromBasket(paperId: Int, bankId: Int) = loadVersionString(paperId, bankId)

    fun loadVersionString(skip: Int, take: Int) {
        repository?.let {
            // removePaperFromBasket, updateBasket and removeFromBasket all end here. All of them
            // post to versionStringLiveData, so an observer set up for one of them also sees the
            // replies to the others. For example, removeFromBasket(7, 3) calls getVersionString(7,
            // 3).
            LiveDataBinder.observe(versionStringLiveData, it.api.getVersionString(skip, take))
        }
    }

    /**
     * loadVersionString under the name the paper basket's clear calls: paper 0 stands for the whole
     * basket, and the reply empties the listed page as a single removal's reply removes its row.
     */
    fun updateBasket(page: Int, basketId: Int) = loadVersionString(page, basketId)

    /** loadVersionString under the name the paper basket's single removal calls. */
    fun removeFromBasket(paperId: Int, bankId: Int) = loadVersionString(paperId, bankId)

    fun setQuesFlag(flag: Int, quesId: String?) {
        repository?.let {
            // Posts to markLiveData, separate from markQuesFlag's quesFlagLiveData.
            LiveDataBinder.observe(markLiveData, it.api.setQuesFlag(flag, quesId))
        }
    }

    fun uploadFile(quesId: String?, file: File?) {
        repository?.let {
            // Stays null whenever reading fails, and then the upload below is skipped.
            var byteArray: ByteArray? = null
            // Read the whole file into memory before it is sent as a binary body.
            try {
                // A null file makes FileInputStream throw a NullPointerException, which the catch
                // below takes, so no request is sent.
                val fileInputStream = FileInputStream(file)
                val byteArrayOutputStream = ByteArrayOutputStream(1024)
                // The file is copied in chunks of up to 1024 bytes. For example, a 2500-byte file
                // is read as 1024, 1024 and 452 bytes before read returns -1.
                val buffer = ByteArray(1024)
                while (true) {
                    val len = fileInputStream.read(buffer)
                    // FileInputStream.read returns -1 only at end of stream. A count of 0 cannot
                    // occur with a non-empty buffer, so the loop always moves forward.
                    if (len == -1) break
                    byteArrayOutputStream.write(buffer, 0, len)
                }
                fileInputStream.close()
                // The collected bytes are copied into a new array sized exactly to the file.
                byteArray = byteArrayOutputStream.toByteArray()
                byteArrayOutputStream.close()
            } catch (e: Exception) {
                // The exception is only printed; uploadLiveData is not updated, so its observers
                // get no value for this call.
                e.printStackTrace()
            }
            // An empty file gives a zero-length array, which is not null, so an empty body is
            // still uploaded.
            byteArray?.let { bytes ->
                val body = bytes.toRequestBody("application/octet-stream".toMediaType(), 0, bytes.size)
                // Inside the inner let the array is named bytes, so it here still refers to the
                // repository from the outer let.
                LifecycleBinder.bindLifecycle(uploadLiveData, it.api.uploadFile(quesId, body))
            }
        }
    }


    /**
     * The companion has no instance of its own, so it takes the view model as a parameter and
     * works on that object's repository and LiveData.
     */
    companion object {
        @JvmStatic
        fun loadKnowledgeNodes(viewModel: PaperViewModel, nodeType: Int, parentId: Int?) {
            viewModel.repository?.let {
                // The reply goes to knowledgeNodeLiveData of the view model passed in, the same
                // object the member loadKnowledgeNodes hands over as this.
                LifecycleBinder.bindLifecycle(viewModel.knowledgeNodeLiveData, it.api.getKnowledgeNodes(nodeType, parentId, true, null))
            }
        }
    }
}
