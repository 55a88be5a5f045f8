/*
 * Extension functions on PaperApiService that expose its requests under the names and parameters
 * used by the photo composition screens, the repository code and PaperViewModel. Each body is a
 * single call to one service method, with the arguments passed in order, and it returns that
 * method's result unchanged. Behaviour, threading and errors are therefore all the service's own.
 */
package app.paper.api

import com.callalio.common.bean.QuesCollectBean
import com.callalio.paper.bean.PhotoSearchRequestBean
import com.callalio.common.bean.kt.UserBankFolderBean
import com.callalio.paper.bean.UserBankFolderPaperBody
import okhttp3.MultipartBody
import okhttp3.RequestBody

// PaperApiService's requests under the names and parameters the photo composition screens call.

fun PaperApiService.cutPageImage(file: MultipartBody.Part?, bankId: RequestBody?, imageUrl: RequestBody? = null) =
    cutPhotoQuestions(file, bankId, reUrl = imageUrl)

fun PaperApiService.collectQues(bean: QuesCollectBean?) = saveQuestionCollect(bean)

/**
 * This has the same target and argument order as checkQues in the PaperViewModel group, so both
 * names send the same uncollect request.
 */
fun PaperApiService.cancelCollectQues(subjectId: String, quesId: String) = uncollectQuestion(subjectId, quesId)

// The requests under the names app/paper/repository's continuations call them by.

fun PaperApiService.deleteRecord(subjectId: String, id: String) = recordPhotoSearch(subjectId, id)

/**
 * The body object is passed through as the same instance. deleteUserBankFolderPaper further down
 * takes the same userId and body shape but calls removeUserBankFolderPapers.
 */
fun PaperApiService.deleteUserBankQuesBatch(userId: String, body: UserBankFolderPaperBody) = removeUserBankQuestions(userId, body)

/**
 * HashMap(map) hands the service a shallow copy, so the caller's map and the one sent can change
 * independently. The statistics and wrong-question wrappers below do the same, while
 * loadCalraRioList and the other map wrappers pass the caller's map itself.
 */
fun PaperApiService.deleteWrongQuestion(bankId: String, map: HashMap<String, Any>) = batchDeleteWrongQuestions(bankId, HashMap(map))

fun PaperApiService.loadAppFilterArea() = getAreaFilters()

fun PaperApiService.loadCalraRioList(map: HashMap<String, Any>) = listUserBankQuestions(map)

fun PaperApiService.loadFilterCombine(subjectId: String, typeId: String) = getFilterCombination(subjectId, typeId)

fun PaperApiService.loadKnowledges(subjectId: String, knowledgeId: String, lazy: Boolean) = getKnowledgeChapters(subjectId, knowledgeId, lazy)

/**
 * bankId is an Int here, as in returnGroupAndSort and getPaperList, unlike the String ids that
 * most other wrappers take.
 */
fun PaperApiService.loadMyEliteList(bankId: Int, map: HashMap<String, Any>) = listUserBankTopics(bankId, map)

fun PaperApiService.loadPhotoRecordList(query: HashMap<String, String>) = listPhotoSearchRecords(query)

fun PaperApiService.getStatistics(subjectId: Int, map: HashMap<String, Any>) = getWrongQuestionStatistics(subjectId, HashMap(map))

fun PaperApiService.getWrongQuesChapters(subjectId: String, map: HashMap<String, Any>) = getWrongQuestionChapters(subjectId, HashMap(map))

fun PaperApiService.getWrongQuesKnowledge(subjectId: String, map: HashMap<String, Any>) = getWrongQuestionKnowledge(subjectId, HashMap(map))

fun PaperApiService.getWrongQuesList(subjectId: String, map: HashMap<String, Any>) = listWrongQuestions(subjectId, HashMap(map))

/**
 * The nullable chapterIds, knowledgeIds, pageIndex and pageSize are passed on as they are, null
 * included, so any default for a missing filter or page is left to the service.
 */
fun PaperApiService.getRandomSmartQues(subjectId: String, quesId: String, chapterIds: String?, knowledgeIds: String?, excludes: String, pageIndex: Int?, pageSize: Int?) =
    getRandomSmartQuestions(subjectId, quesId, chapterIds, knowledgeIds, excludes, pageIndex, pageSize)

fun PaperApiService.renamePaper(id: String, rename: String) = renameUserBankPaper(id, rename)

/**
 * ids arrive as one String and are not split or checked here.
 */
fun PaperApiService.returnGroupAndSort(bankId: Int, ids: String) = getSmartGeneratedGroups(bankId, ids)

fun PaperApiService.getSchoolPaperList(map: HashMap<String, Any>) = listEliteSchoolPapers(map)

fun PaperApiService.searchPhoto(request: PhotoSearchRequestBean) = searchQuestionByPhoto(request)

fun PaperApiService.updateUserBankFolder(folder: UserBankFolderBean) = createUserBankFolder(folder)

// The requests under the names PaperViewModel calls them by.

fun PaperApiService.checkQues(subjectId: String, quesId: String) = uncollectQuestion(subjectId, quesId)

fun PaperApiService.checkPaper(subjectId: String, paperId: String) = uncollectPaper(subjectId, paperId)

fun PaperApiService.getDialogueHistory(page: Int, pageSize: Int) = getHistoryList(page, pageSize)

fun PaperApiService.getPaperList(bankId: Int) = listPaperBasket(bankId)

fun PaperApiService.getStringResult() = getPhotoSearchOssUploadUrl()

fun PaperApiService.getPagerConfig() = getQuestionDifficulties()

fun PaperApiService.getPaperDetail(paperId: String) = getProductPaperDetail(paperId)

fun PaperApiService.getChapters(textbookId: String) = getChapterNodesForTextbook(textbookId)

fun PaperApiService.getQuestions(subjectId: String, quesId: String) = getSimilarQuestions(subjectId, quesId)

/**
 * paperId and bankId keep their order into removePaperFromBasket, both as Int.
 */
fun PaperApiService.getVersionString(paperId: Int, bankId: Int) = removePaperFromBasket(paperId, bankId)

// The requests under the names app/paper/repository's flow bodies call them by.

fun PaperApiService.deleteUserBankFolderPaper(userId: String, body: UserBankFolderPaperBody) = removeUserBankFolderPapers(userId, body)

/**
 * A null list is passed on, and nothing here builds or checks the entries.
 */
fun PaperApiService.generatePaperByInfo(infos: java.util.ArrayList<com.callalio.paper.bean.PaperInfoGenerateBean>?) = generateBreakdownPaper(infos)

fun PaperApiService.generateSmart(request: com.callalio.paper.bean.GenerateSmartRequestBean?) = generateSmartPaper(request)

fun PaperApiService.generateTraining(request: com.callalio.paper.bean.GenerateTrainingRequestBean?) = generateWeakTrainingPaper(request)

/**
 * subjectId is an Int here, as in getStatistics, whereas every other subject-keyed wrapper takes
 * it as a String.
 */
fun PaperApiService.getDownloadDetail(sfId: String, subjectId: Int) = getDownloadDetailBySfId(sfId, subjectId)

fun PaperApiService.getFamousSchool(eliteSchoolId: String) = getFamousSchoolDetail(eliteSchoolId)

fun PaperApiService.getFamousSchoolList(map: HashMap<String, Any>) = listFamousSchools(map)

fun PaperApiService.getIndividualPaperList(map: HashMap<String, Any>) = listUserBankPapers(map)

fun PaperApiService.getSimulation(subjectId: String, quesId: String) = getSimilarWrongQuestions(subjectId, quesId)

fun PaperApiService.getSmartConfig(subjectId: String) = getIxreRixConfig(subjectId)

fun PaperApiService.realNameAuth(param: com.callalio.common.bean.RealNameAuthBody) = submitRealNameAuth(param)
