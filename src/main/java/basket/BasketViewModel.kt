package basket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.ProviderScope
import com.callalio.common.bean.BasketResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.ScoreSettingBean
import network.RequestHelper
import repository.MainRepository

/** Requests of the composition center's basket: save (modify), score structure and score update. */
class BasketViewModel : ViewModel() {
    var repository: MainRepository? = ProviderScope().let { it.provideRepository(it.provideService()) }

    /** Reply of a basket save, which deleting a question also goes through. */
    val basketQuesDelLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<BasketResponse>>>()
    val basketQuestionSetNextLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<BasketResponse>>>()
    val basketQuestionSetDescLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<ScoreSettingBean>>>()
    val basketUpdateScoreLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<BasketResponse>>>()

    /** The score structure that the score dialog opens with, whichever menu asks for it. */
    val scoreSettingLiveData get() = basketQuestionSetDescLiveData

    fun basketQuestionScoreSetting(subjectId: Int) {
        repository?.let { RequestHelper.request(basketQuestionSetDescLiveData, it.api.getScoreStructure(subjectId)) }
    }

    /** The API set of this build has no request for moving the selected questions on; the reply says so. */
    fun basketQuestionSetNext(subjectId: Int, quesIds: Array<Int>) {
        basketQuestionSetNextLiveData.value = RetrofitBaseBean(msg = "暂不支持该操作")
    }
}
