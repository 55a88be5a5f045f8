package app.filter2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.callalio.common.bean.kt.WrongQuesChapterBean
import app.paper.repository.PaperRepository
import app.playback.awaitResult
import kotlinx.coroutines.flow.flow
import app.repository.BasketRepository
import com.callalio.common.bean.NewQuestionBasketCenterBody

// Names that the book's pieces use for the view model's steps and for small state helpers.

fun WrongQuesViewModel.getBaseActivity(context: Context) = app.playback.getBaseActivity(context)

/** The knowledge points of a chapter loaded, called with the view model first. */
suspend fun LoadKnowledgeCoroutine(viewModel: WrongQuesViewModel, chapter: WrongQuesChapterBean?) = viewModel.LoadKnowledgeCoroutine(chapter)

/** The knowledge points of every chapter. */
suspend fun WrongQuesViewModel.loadKnowledge() = LoadKnowledgeCoroutine(null)

fun MutableState<Int>.setIntState(value: Int) {
    this.value = value
}

typealias FilterItemSelectAction = FilterSelectAction

/** The knowledge points (with the wrong questions the filter [params] pick) of the subject. */
fun PaperRepository.loadWrongQuesKnowledge(subjectId: String, params: Map<String, Any?>) = flow {
    emit(api.getWrongQuestionKnowledge(subjectId, HashMap(params)).awaitResult())
}

var WrongQuesChapterBean.isExpand: Boolean
    get() = expand
    set(value) {
        expand = value
    }

var WrongQuesChapterBean.isSelected: Boolean
    get() = selected
    set(value) {
        selected = value
    }

fun BasketRepository.remove(body: NewQuestionBasketCenterBody) = removeBasket(body)
