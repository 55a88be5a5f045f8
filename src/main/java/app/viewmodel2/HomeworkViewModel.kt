/*
 * Holds the network results for the home and homework screens as LiveData, and starts requests
 * through a MainRepository built at construction. ServiceFactory and RepositoryFactory share one
 * ProviderScope, and each is wrapped in LazyProvider before the repository is fetched. Each
 * request method picks its LiveData, then passes it with the repository's api call to
 * LifecycleBinder or StudentPresenter. Several properties are extra getter names that return the
 * same LiveData instances, so observing either name sees the same values.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.click.StudentPresenter
import app.click.LifecycleBinder
import app.core.ProviderScope
import app.di.LazyProvider
import app.servicefactory.ServiceFactory
import app.repofactory.RepositoryFactory

import com.callalio.common.bean.BasketResponse
import com.callalio.common.bean.PoliticsPaperBean
import com.callalio.common.bean.QuesResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.ScoreSettingBean
import com.callalio.common.bean.kt.EssayPaperBean
import com.callalio.common.bean.kt.EssaySpecialIdBean
import com.callalio.common.bean.kt.HomeworkFilterBean
import com.callalio.main.bean.CollegeExamInfoBean
import com.callalio.main.bean.ColumnListBean
import com.callalio.main.bean.HomeRecommendBean
import com.callalio.main.bean.HomeworkListBean
import com.callalio.main.bean.QuesAddResponse

import repository.MainRepository

/**
 * Both load methods reach the repository through a safe call, so a null repository makes them
 * return without requesting anything.
 */
class HomeworkViewModel : ViewModel() {
    // 两个提供者共用同一个 ProviderScope
    var repository: MainRepository? = ProviderScope().let { scope ->
        LazyProvider.wrap(RepositoryFactory(scope, LazyProvider.wrap(
            ServiceFactory(scope, 8)
        ), 9)).get() as MainRepository?
    }

    /**
     * 筛选项
     */
    val filterLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<HomeworkFilterBean>>>()

    /**
     * 作业列表
     */
    val homeworkListLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<HomeworkListBean>>>()

    val submitLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Any>>>()

    val textLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<String>>>()

    // 创建后未被引用的两个实例
    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    /**
     * 篮子
     */
    val basketLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<BasketResponse>>>()

    /**
     * Receives recommendations for a null type or any type other than "1", "2" or "3".
     */
    val recommendLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<HomeRecommendBean>>>()
    /**
     * Receives recommendations for type "1"; chapterRecommendLiveData returns this same object.
     */
    val recommendFirstLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<HomeRecommendBean>>>()
    /**
     * Receives recommendations for type "2"; kpointRecommendLiveData returns this same object.
     */
    val recommendSecondLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<HomeRecommendBean>>>()
    /**
     * Receives recommendations for type "3"; examRecommendLiveData returns this same object.
     */
    val recommendThirdLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<HomeRecommendBean>>>()
    /** The three above under the names the home page's chapter, knowledge point and exam tabs read. */
    val chapterRecommendLiveData get() = recommendFirstLiveData
    val kpointRecommendLiveData get() = recommendSecondLiveData
    val examRecommendLiveData get() = recommendThirdLiveData

    /**
     * 专栏
     */
    val columnListLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<List<ColumnListBean>>>>()

    val essayPaperLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<EssayPaperBean>>>()

    val essayPaperListLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<EssayPaperBean>>>()

    val essayPaperSubLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<EssayPaperBean>>>()
    /** The three above under the names the home page's essay tabs read. */
    val firstEssayLiveData get() = essayPaperLiveData
    val secondEssayLiveData get() = essayPaperListLiveData
    val thirdEssayLiveData get() = essayPaperSubLiveData

    /**
     * 大作文
     */
    val essaySpecialIdLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<List<EssaySpecialIdBean>>>>()

    /**
     * 时政试卷
     */
    val politicsPaperLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<PoliticsPaperBean>>>()

    val politicsPaperDetailLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<PoliticsPaperBean>>>()
    /** politicsPaperDetailLiveData under the name the home page's official politics tab reads. */
    val officialPoliticsLiveData get() = politicsPaperDetailLiveData

    /**
     * 试题信息
     */
    val quesLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<QuesResponse>>>()
    /** quesLiveData under the name the home page's politics questions read. */
    val politicsQuesLiveData get() = quesLiveData

    /**
     * 加入篮子
     */
    val basketAddLiveData2 = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<BasketResponse>>>()

    val scoreSettingLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<ScoreSettingBean>>>()

    /**
     * 移除篮子
     */
    val basketRemoveLiveData2 = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<BasketResponse>>>()

    /**
     * 高校出题信息
     */
    val collegeExamInfoLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<CollegeExamInfoBean>>>()

    /**
     * Unlike the other results here, this one is wrapped in RetrofitBaseBean only once.
     */
    val quesAddLiveData = MutableLiveData<RetrofitBaseBean<QuesAddResponse>>()

    // 按 type 选择结果投递的 LiveData
    fun loadRecommend(
        subjectId: String,
        type: String?,
        gradeId: String? = null,
        classId: String? = null
    ) {
        // For example, loadRecommend("5", "2") posts into recommendSecondLiveData, which
        // kpointRecommendLiveData also returns. A null type falls to the else branch and is sent
        // as "".
        val liveData = when (type) {
            "1" -> {
                recommendFirstLiveData
            }
            "2" -> {
                recommendSecondLiveData
            }
            "3" -> {
                recommendThirdLiveData
            }
            else -> {
                recommendLiveData
            }
        }
        repository?.let {
            // A null gradeId, classId or type reaches the API as an empty string.
            // LifecycleBinder.bindLifecycle receives the chosen LiveData together with the
            // request.
            LifecycleBinder.bindLifecycle(liveData, it.api.getHomeRecommend(subjectId, type ?: "", gradeId ?: "", classId ?: ""))
        }
    }

    /**
     * Requests the homework filter options, passing the call and filterLiveData to
     * StudentPresenter.postToLiveData; a null repository skips the request.
     */
    fun fetchHomeworkFilter() {
        repository?.let {
            StudentPresenter.postToLiveData(filterLiveData, it.api.fetchHomeworkFilter())
        }
    }
}
