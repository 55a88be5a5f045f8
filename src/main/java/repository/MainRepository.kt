/*
 * Wraps AppApi calls for paper lists. The essay and politics loads hand their request, together
 * with a caller-supplied MutableLiveData, to LifecycleBinder.bindApi and return nothing. The
 * zhongkao and gaokao loads return cold flows that make the request and emit its awaited result
 * only when collected, once per collection.
 */
package repository

import androidx.lifecycle.MutableLiveData
import app.api2.AppApi
import app.click.LifecycleBinder
import app.playback.awaitResult
import com.callalio.common.bean.PoliticsPaperBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.EssayPaperBean
import kotlinx.coroutines.flow.flow

/**
 * api is a var, so replacing it changes the AppApi that every later call, apiService included,
 * goes to.
 */
class MainRepository(
    var api: AppApi
) {
    /** The API, under the name the paper menu reads it by. */
    val apiService: AppApi get() = api

    /** loadEssayPapers, under the name the home tab's essay lists call it by. */
    fun loadEssayList(subjectId: String, pageNumber: Int, map: HashMap<String, Any>, liveData: MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<EssayPaperBean>>>) =
        loadEssayPapers(subjectId, pageNumber, map, liveData)

    /**
     * 获取论述题列表
     */
    fun loadEssayPapers(
        subjectId: String,
        pageNumber: Int,
        map: HashMap<String, Any>,
        liveData: MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<EssayPaperBean>>>,
    ) {
        // Callers get the outcome only through liveData, since this method returns nothing.
        LifecycleBinder.bindApi(liveData, api.getEssayQuesList(subjectId, pageNumber, map))
    }

    /**
     * 获取政治试题列表
     */
    fun loadPoliticsPapers(
        subjectId: String,
        map: HashMap<String, Any>,
        liveData: MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<PoliticsPaperBean>>>,
    ) {
        // The politics request takes no page number, unlike the essay list.
        LifecycleBinder.bindApi(liveData, api.getPoliticsPapers(subjectId, map))
    }

    /**
     * 获取中考试卷
     */
    fun getZhongKao(stageId: String, subjectId: String) =
        flow { emit(api.getZhongKaoPapers(stageId, subjectId).awaitResult()) }

    /**
     * 获取高考试卷
     */
    fun getGaoKao(stageId: String) =
        flow { emit(api.getGaoKaoPapers(stageId).awaitResult()) }
}
