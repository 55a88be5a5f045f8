/*
 * Abstract ViewModel that declares the list operations on QuesTypeSettingBean items that
 * subclasses must implement. It also holds a subject id seeded from preferences.
 */
package app.question.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.callalio.paper.bean.QuesTypeSettingBean
import app.paper.api.PaperService
import app.util8.PrefsHelper
import app.network.ApiClient

abstract class DelegateInvokeLambda : ViewModel() {
    private val paperService: PaperService = ApiClient.getInstance().getService(PaperService::class.java)
    /**
     * The preference is read once, when the ViewModel is built. Because this is Compose state,
     * later assignments recompose any readers.
     */
    val subjectId: MutableState<Int> = mutableStateOf(PrefsHelper.getInt("SUBJECT_ID"))
    abstract fun getItems(): List<QuesTypeSettingBean>
    abstract fun onItemSelected(item: QuesTypeSettingBean)
    abstract fun onItemChanged(item: QuesTypeSettingBean, position: Int)
    abstract fun onItemRemoved(item: QuesTypeSettingBean)
    abstract fun clear()

}
