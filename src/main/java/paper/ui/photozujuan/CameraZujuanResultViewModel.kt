/*
 * Backs a results screen that lists questions matching a keyword for the current subject, and
 * loads class lists, subjects and login state alongside. Construction reads the subject, study
 * level and login flag from PrefsHelper and copies the application's basket ids into the result
 * status. It then starts viewModelScope coroutines for classes, subjects and user info.
 * loadQuesResult fills the shared CameraZujuanResultStatus through two private helpers, one for
 * failures and one for responses. Other classes, such as CollectQuesCallback, change that same
 * status object in place.
 */
package paper.ui.photozujuan

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.paper.bean.CameraZujuanResultStatus
import app.api.BasketService
import app.io.ApiClient
import app.paper.api.PaperService
import app.paper.repository.PaperRepository
import app.repository.BasketRepository
import app.repository.UserRepository
import app.user.UserService
import com.callalio.common.bean.SubjectsResponse
import app.util8.PrefsHelper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class CameraZujuanResultViewModel : ViewModel() {
    val repository = PaperRepository(ApiClient.getInstance().getService(PaperService::class.java))
    private val userRepository = UserRepository(ApiClient.getInstance().getService(UserService::class.java))
    val basketRepo = BasketRepository(ApiClient.getInstance().getService(BasketService::class.java))
    /**
     * These are read from PrefsHelper once, at construction. Later preference changes are not seen
     * unless something assigns these values.
     */
    val subjectId = mutableStateOf(PrefsHelper.getInt("SUBJECT_ID"))
    val studyLevel = mutableStateOf(PrefsHelper.getString("STUDY_LEVEL"))
    val subject = mutableStateOf(PrefsHelper.getString("SUBJECT"))
    /**
     * Never reassigned in this class: callers change its inner states and lists through
     * getResultStatus().
     */
    private val resultStatus = mutableStateOf(CameraZujuanResultStatus())
    /** A field for FilterScoreClickListener, with the getter StageClassItemClickListener calls. */
    @JvmField
    val classList = arrayListOf<ClassBean>()
    fun getClassList() = classList
    val selectedItems = arrayListOf<FilterItemBean>()
    val loggedIn = mutableStateOf(PrefsHelper.getBoolean("LOGGED_IN", false))
    val selectedIndex = mutableStateOf(-1)
    var keyword = ""
    val audioStatus = mutableStateOf(AudioControllerStatus(false, 0, 0))
    var initialized = false
    /** Stages with their subjects, offered by the subject switch dialog. */
    val subjectData = ArrayList<SubjectsResponse>()

    init {
        // Copies the ids as they are now, so ids added to the application list later do not appear
        // in basketSet.
        getResultStatus().basketSet.addAll(BaseApplication.getInstance().basketQuesIdList)
        initialized = true
        val studyLevelId = PrefsHelper.getInt("STUDY_LEVEL_ID").toString()
        // Loads the class list of the stored study level
        viewModelScope.launch {
            repository.getClasses(studyLevelId).collect { bean ->
                initialized = false
                // Only a code of "0" replaces the list. Any other code keeps the previous classes,
                // and null data leaves the list empty.
                if (bean.code == "0") {
                    classList.clear()
                    bean.data?.let { classList.addAll(it) }
                }
            }
        }
        // Loads the stages and subjects for the subject switch dialog
        getSubjects()
        // Refreshes the login state
        viewModelScope.launch {
            userRepository.getUserInfo().collect { bean ->
                loggedIn.value = bean.data != null
            }
        }
    }

    fun getSubjectId(): Int = subjectId.value

    fun isLoggedIn(): Boolean = loggedIn.value

    /**
     * The BaseActivity check must come before ContextWrapper, because an activity is itself a
     * ContextWrapper. The recursion unwraps baseContext until an activity turns up, or returns
     * null at a plain Context.
     */
    fun getBaseActivity(context: Context): BaseActivity? {
        return when (context) {
            is BaseActivity -> context
            is ContextWrapper -> getBaseActivity(context.baseContext)
            else -> null
        }
    }

    fun getResultStatus() = resultStatus.value

    fun getStudyLevel(): String = studyLevel.value

    fun getSubject(): String = subject.value

    fun loadQuesResult(keyword: String) {
        viewModelScope.launch {
            // The subject id is read when the request starts. catch sees only failures from the
            // repository flow, not exceptions thrown inside the collect block.
            repository.loadQuesResult(subjectId.value.toString(), keyword).catch {
                LoadQuesResultErrorHandler(this@CameraZujuanResultViewModel).error(it)
            }.collect {
                LoadQuesResultCallback(this@CameraZujuanResultViewModel).callback(it)
            }
        }
    }

    private class LoadQuesResultErrorHandler(private val viewModel: CameraZujuanResultViewModel) {
        fun error(e: Throwable) {
            viewModel.getResultStatus().isLoading.value = false
            viewModel.getResultStatus().dataError.value = e.message ?: ""
        }
    }

    private class LoadQuesResultCallback(private val viewModel: CameraZujuanResultViewModel) {
        fun callback(bean: RetrofitBaseBean<ArrayList<Question>>) {
            viewModel.getResultStatus().isLoading.value = false
            if (bean.code == "0") {
                viewModel.getResultStatus().quesList.clear()
                viewModel.getResultStatus().quesList.addAll(bean.data!!)
            } else {
                // quesList is not cleared here, so earlier results stay beside the error message.
                viewModel.getResultStatus().dataError.value = bean.msg ?: ""
            }
        }
    }
}
