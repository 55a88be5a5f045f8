package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import app.callback.LiveDataBinder
import com.callalio.common.bean.MyOrderResponseBean
import com.callalio.common.bean.PageBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.ScoreDetailBean
import com.callalio.common.bean.score.ScoreCommodityBean
import com.callalio.common.bean.score.ScoreTaskBean

/**
 * Orders and the points center. Screens send requests through repository.api and observe the
 * matching LiveData; orderLiveData is wrapped twice, the others once.
 */
class MemberViewModel : ViewModel() {

    class Repository(val api: MemberApi?) {
        /** api under the name the points detail and the score address's submit read. */
        val apiService get() = api
    }

    var repository: Repository? = Repository(ApiClient.create(MemberApi::class.java))

    val orderLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<MyOrderResponseBean>>>()
    val scoreDetailData = MutableLiveData<RetrofitBaseBean<PageBean<ScoreDetailBean>>>()
    val saveAddressResult = MutableLiveData<RetrofitBaseBean<Boolean>>()
    val allScoreCall = MutableLiveData<RetrofitBaseBean<Boolean>>()
    val scoreCall = MutableLiveData<RetrofitBaseBean<Int>>()
    /** scoreCall under the name the exchange confirm fills (the activity observes scoreCall). */
    val exchangeResult get() = scoreCall
    val downloadCall = MutableLiveData<RetrofitBaseBean<Map<String, Any>>>()
    val commodityCall = MutableLiveData<RetrofitBaseBean<ArrayList<ScoreCommodityBean>>>()
    val signStatusCall = MutableLiveData<RetrofitBaseBean<HashMap<String, Boolean>>>()
    val taskCall = MutableLiveData<RetrofitBaseBean<ArrayList<ScoreTaskBean>>>()
    val signCall = MutableLiveData<RetrofitBaseBean<Boolean>>()

    /** Claims a finished task's points; the result goes to allScoreCall. */
    fun requestTaskScore(taskId: String) {
        repository?.api?.receiveTaskScore(taskId)?.let { LiveDataBinder.observe(allScoreCall, it) }
    }

    /** Reloads the task list into taskCall. */
    fun refresh() {
        repository?.api?.getTaskList()?.let { LiveDataBinder.observe(taskCall, it) }
    }

    /** refresh under the name the score center's pull-to-refresh calls. */
    fun loadScoreInfo() = refresh()
}
