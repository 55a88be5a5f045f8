package analysis

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import api.ApiClient
import app.api.QuestionApi
import app.network2.BaseApiCallback
import app.util8.DensityUtil
import app.util8.PrefsHelper
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean

/** 解析 of a generated paper's question: [currentQuestion]'s detail, read from the server for the analysis dialog. */
class AnalysisViewModel : ViewModel() {
    val currentQuestion = mutableStateOf<Question?>(null)
    val analysis = mutableStateOf<QuesDetailResponse?>(null)
    val errorState = mutableStateOf("")

    fun errorMessage(): String = errorState.value

    /** Reads the detail of [currentQuestion] (the body, answer and analysis at the screen's width less 60). */
    fun loadAnalysis() {
        val question = currentQuestion.value ?: return
        analysis.value = null
        val imgWidth = DensityUtil.getScreenWidth(BaseApplication.getInstance().topActivity) - 60
        ApiClient.getInstance().getService(QuestionApi::class.java)
            .getQuesDetail(PrefsHelper.getInt2("SUBJECT_ID"), question.id, imgWidth)
            .enqueue(object : BaseApiCallback() {
                override fun showToast(msg: String?) {
                    errorState.value = msg ?: ""
                    currentQuestion.value = null
                }

                override fun onSuccess(bean: Any?) {
                    analysis.value = (bean as RetrofitBaseBean<*>).data as QuesDetailResponse?
                }
            })
    }

    /** Reads the analysis again (after a payment). */
    fun refresh() = loadAnalysis()

    fun dismiss() {
        currentQuestion.value = null
        analysis.value = null
    }
}
