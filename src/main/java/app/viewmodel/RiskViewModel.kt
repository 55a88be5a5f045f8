/*
 * Runs a risk check before a question opens and keeps its outcome in Compose states for a checked
 * flag, a message and the current question. getRisk collects the repository's verification flow
 * and, on code "0", routes by limitCode to question detail, SMS verification, the puzzle flag or a
 * message. questionState must be set first, as routes 0 and 8 need its id. The other members are
 * aliases acting on these same states.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import api2.ApiService
import app.compose.support.createMutableState
import app.repository.CommonRepository
import app.router.RouterHelper
import com.callalio.common.bean.Question
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * @description 风控 ViewModel
 */
class RiskViewModel : ViewModel() {
    val riskRepository = CommonRepository(ApiClient.create(ApiService::class.java))

    /**
     * True while the slide puzzle should show: limitCode 7 sets it, and dismiss and hideDialog
     * clear it.
     */
    val riskCheckedState = createMutableState(false)

    /**
     * Backs getErrorMessage, message, messageState, toastMessage and errorMsg alike, so a write
     * through one is seen by all.
     */
    private val errorMessage = createMutableState("")

    val questionState = createMutableState<Question?>(null)


    fun getErrorMessage() = errorMessage.value

    fun setErrorMessage(value: String) {
        errorMessage.value = value
    }

    fun setRiskChecked(value: Boolean) {
        riskCheckedState.value = value
    }

    // The training page reads the message and closes the puzzle under these names.
    val message get() = errorMessage.value
    val messageState get() = errorMessage
    fun dismiss() = setRiskChecked(false)
    fun onQuestionChanged() = getRisk()

    /** The slide puzzle was passed: lifts the puzzle limit (code 7); success opens the question. */
    fun onVerified() {
        viewModelScope.launch { removeRisk(this@RiskViewModel, 7) }
    }

    fun launchRiskCheck() {
        // getRisk launches its own coroutine, so this outer one ends at once without waiting for
        // the check.
        viewModelScope.launch {
            getRisk()
        }
    }

    fun getRisk() {
        viewModelScope.launch {
            riskRepository.getRiskVerification()
                .onStart { }
                // 异常被忽略
                .catch { }
                .collect {
                    if (it.code == "0") {
                        //题目为空
                        if (questionState.value == null) {
                            errorMessage.value = "数据异常"
                        }
                        // The message set above does not stop processing; a null data throws here,
                        // outside the upstream catch.
                        when (it.data!!.limitCode) {
                            //获取资源
                            0 -> {
                                // return@collect ends handling of this one response, not the flow;
                                // route 0 passes the id as a string, e.g. 42 becomes "42", while
                                // route 8 passes it as an int.
                                val question = questionState.value ?: return@collect
                                RouterHelper.getInstance()
                                    .build("/paper/QuesDetailActivity")
                                    .withString(
                                        "QUESTION_ID",
                                        question.id.toString()
                                    )
                                    .navigation()
                            }
                            //短信验证
                            8 -> {
                                val question = questionState.value ?: return@collect
                                RouterHelper.getInstance()
                                    .build("/login/RiskVerifyPhoneActivity")
                                    .withInt("QUESTION_ID", question.id)
                                    .navigation()
                            }
                            7 -> {
                                // Writing false first makes the final write of true always a
                                // change from false, even if the flag was already true.
                                setRiskChecked(false)
                                setRiskChecked(true)
                            }
                            else -> {
                                // A null description falls back to the fixed text, replacing any
                                // message set above.
                                val errorMsg =
                                    it.data!!.description
                                        ?: "该资源已被封禁"
                                errorMessage.value = errorMsg
                            }
                        }
                    }
                }
        }
    }

    /** The check's message, as the spec-table paper page shows and clears it. */
    var toastMessage: String
        get() = errorMessage.value
        set(value) {
            errorMessage.value = value
        }

    /** The risk check before a question opens, as the page's question dispatcher starts it. */
    fun risk() = getRisk()

    /** The message state and the dialog's close, as ParallelPaperView calls them. */
    val errorMsg get() = errorMessage

    fun hideDialog() = setRiskChecked(false)
}
