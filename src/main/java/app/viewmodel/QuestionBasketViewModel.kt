/*
 * Holds the LiveData that question-basket screens observe and sends basket changes through a
 * BasketRepository built when the view model is created. The many alias methods all call
 * addQuestionsToBasket, which checks the basket size limit for ADD_QUES bodies and then has the
 * repository post the response into basketAddResult. The getters basketCenterLiveData,
 * updateQuesBasketLiveData and basketResult return that same LiveData object, so an observer of
 * any of them sees every add or remove result. addQuestionsToBasketAlt runs the same check but
 * posts to basketUpdateResult. loadRisk fills riskLiveData from an edit-status call.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.basket.BasketModule
import app.network.enqueueToLiveData
import app.providers.ScopedProvider
import app.repofactory.RepositoryFactory
import app.repository.BasketRepository
import app.servicefactory.ServiceFactory
import app.util.ToastUtil2
import app.util8.PrefsHelper
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.NewQuestionBasketCenterBean
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.RetrofitBaseBean

class QuestionBasketViewModel : ViewModel() {
    /**
     * Exposed to Java as a plain field; it is set once in init, but callers can replace it or set
     * it to null, which turns every request method here into a no-op.
     */
    @JvmField
    var repository: BasketRepository? = null
    val userTypeLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Int>>>()
    val addQuesLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<NewQuestionBasketCenterBean>>>()
    val quesCountLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Int>>>()

    /**
     * 题篮添加\删除题目
     * */
    val basketAddResult =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<NewQuestionBasketCenterBean>>>()

    /** basketAddResult under the name the page picker observes. */
    val basketCenterLiveData get() = basketAddResult
    /**
     * Same instance as basketAddResult, not a copy; posting through one is seen by observers of
     * all three names.
     */
    val updateQuesBasketLiveData get() = basketAddResult
    val basketResult get() = basketAddResult

    val basketUpdateResult =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<NewQuestionBasketCenterBean>>>()

    val basketRemoveResult =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<NewQuestionBasketCenterBean>>>()

    val riskLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()

    val removeResult = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()

    @JvmField
    val removeLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Int?>>>()

    val checkResult = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()

    init {
        // The repository is built from the service provider of the same module
        val module = BasketModule()
        val serviceProvider = ScopedProvider.wrap(ServiceFactory(module, 4))
        // The factory result is cast directly, so construction throws if the wrapped provider
        // yields anything other than a BasketRepository.
        repository = ScopedProvider.wrap(RepositoryFactory(module, serviceProvider, 6)).get() as BasketRepository
    }

    /** The same request under the name the paper detail's Java pieces call. */
    fun addQuestions(body: NewQuestionBasketCenterBody) = addQuestionsToBasket(body)
    fun getQuestionBasketCenter(body: NewQuestionBasketCenterBody) = addQuestionsToBasket(body)
    fun editBasket(body: NewQuestionBasketCenterBody) = addQuestionsToBasket(body)

    /** addQuestionsToBasket, as the question lists' basket action calls it. */
    fun postBasket(body: NewQuestionBasketCenterBody) = addQuestionsToBasket(body)
    fun updateBasket(body: NewQuestionBasketCenterBody) = addQuestionsToBasket(body)
    fun postBasketItems(body: NewQuestionBasketCenterBody) = addQuestionsToBasket(body)
    fun addToBasket(body: NewQuestionBasketCenterBody) = addQuestionsToBasket(body)
    fun operationQuesBasket(body: NewQuestionBasketCenterBody) = addQuestionsToBasket(body)

    /**
     * Only ADD_QUES bodies are limited; other sync types go straight to the repository. The cap is
     * 35 when USER_TYPE_ID is 1 and 100 for every other value, including the default 0 when the
     * preference is absent. A null addQues counts as 0. Example for user type 1: 30 questions in
     * the basket plus 6 new gives 36 > 35, so a toast is shown and no request is sent; 5 new gives
     * 35, which passes.
     */
    fun addQuestionsToBasket(body: NewQuestionBasketCenterBody) {
        if (body.syncType == "ADD_QUES") {
            val userTypeId = PrefsHelper.getIntOrDefault("USER_TYPE_ID", 0)
            if (userTypeId == 1) {
                if (BaseApplication.getInstance().basketQuesIdList.size + (body.addQues?.size
                        ?: 0) > 35
                ) {
                    ToastUtil2.showToast("您添加试题超过上限35道，试题篮装不下了~")
                    return
                }
            } else {
                if (BaseApplication.getInstance().basketQuesIdList.size + (body.addQues?.size
                        ?: 0) > 100
                ) {
                    ToastUtil2.showToast("您添加试题超过上限100道，试题篮装不下了~")
                    return
                }
            }
        }
        // The response, success or failure, is posted to basketAddResult; if repository is null
        // the call is skipped silently after the limit check.
        repository?.operationQuesBasketLiveData(
            body,
            basketAddResult
        )
    }

    /**
     * Asks the basket service whether question quesId can still be edited and delivers the bean to
     * riskLiveData.
     */
    fun loadRisk(quesId: Int) {
        // If repository, api or the call is null, nothing is enqueued and riskLiveData keeps
        // its last value.
        repository?.api?.getBasketEditStatus(quesId)?.let { call ->
            enqueueToLiveData(riskLiveData, call)
        }
    }

    /**
     * Applies the same ADD_QUES limits as addQuestionsToBasket, but the response goes to
     * basketUpdateResult, so its observers are kept apart from the add/remove stream.
     */
    fun addQuestionsToBasketAlt(body: NewQuestionBasketCenterBody) {
        if (body.syncType == "ADD_QUES") {
            val userTypeId = PrefsHelper.getIntOrDefault("USER_TYPE_ID", 0)
            if (userTypeId == 1) {
                if (BaseApplication.getInstance().basketQuesIdList.size + (body.addQues?.size
                        ?: 0) > 35
                ) {
                    ToastUtil2.showToast("您添加试题超过上限35道，试题篮装不下了~")
                    return
                }
            } else {
                if (BaseApplication.getInstance().basketQuesIdList.size + (body.addQues?.size
                        ?: 0) > 100
                ) {
                    ToastUtil2.showToast("您添加试题超过上限100道，试题篮装不下了~")
                    return
                }
            }
        }
        repository?.operationQuesBasketLiveData(
            body,
            basketUpdateResult
        )
    }

}
