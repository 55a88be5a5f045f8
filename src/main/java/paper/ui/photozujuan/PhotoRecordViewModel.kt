/*
 * Holds two paged photo record lists, chosen by an index where 0 means the first list and any
 * other value means the second. It also keeps subject and search values that are read from
 * preferences. Refresh and load-more update the chosen list's page and loading flags, then
 * loadStatus starts a loader coroutine in the ViewModel scope. Deletion runs the same way, but
 * only after the user confirms a two-button dialog.
 */
package paper.ui.photozujuan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.support.createMutableState
import app.util8.PrefsHelper
import api.ApiClient
import app.paper.api.PaperService
import app.paper.repository.PaperRepository
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.kt.PhotoRecordBean
import com.callalio.common.bean.kt.PhotoRecordStatus
import app.ui.click.MessageDialogBuilder as DialogBinders
import kotlinx.coroutines.launch
import android.content.Context

class PhotoRecordViewModel : ViewModel() {
    @JvmField
    val paperRepository: PaperRepository =
        PaperRepository(ApiClient.instance.getService(PaperService::class.java))

    @JvmField
    val firstStatus = createMutableState(PhotoRecordStatus())

    companion object {

        // Loads the current page of the given tab (0: first list, otherwise second list).
        @JvmStatic
        fun loadStatus(
            viewModel: PhotoRecordViewModel,
            index: Int,
        ) {
            // The subject id is read once, when loading starts, so changing it later does not
            // affect a load that is already running.
            val subjectId = viewModel.getSubjectId()
            val status = if (index == 0) viewModel.getFirstStatus() else viewModel.getSecondStatus()
            val scope = viewModel.viewModelScope
            // The coroutine is tied to viewModelScope, so it is cancelled when the ViewModel is
            // cleared.
            scope.launch(
                block = { RecordListLoadCoroutine(
                    status,
                    index,
                    subjectId,
                    viewModel,
                ) }
            )


        }
    }

    @JvmField
    val secondStatus = createMutableState(PhotoRecordStatus())

    fun getFirstStatus(): PhotoRecordStatus {
        return firstStatus.value
    }

    fun getSecondStatus(): PhotoRecordStatus {
        return secondStatus.value
    }

    @JvmField
    val subjectId = createMutableState(PrefsHelper.getInt2("SUBJECT_ID"))
    @JvmField
    val studyLevel = createMutableState(PrefsHelper.getString2("STUDY_LEVEL"))
    @JvmField
    val subject = createMutableState(PrefsHelper.getString2("SUBJECT"))
    @JvmField
    var searchKeyword = ""
    @JvmField
    var searchText = ""
    @JvmField
    val tabIndex = createMutableState(0)

    fun getSubjectId(): Int {
        return subjectId.value
    }

    fun confirmDelete(context: Context, item: PhotoRecordBean, i:Int) {
        val activity = context as BaseActivity
        // The target list is chosen when the dialog opens, so the delete coroutine acts on that
        // list even if the tab changes before the user confirms.
        val status = if (i == 0) getFirstStatus() else getSecondStatus()
        try {
            val builder = DialogBinders.DefaultTwoButtonMessageBinder(
                "",
                "是否删除此记录?",
                "取消",
                EmptyCallback,
                "确定",
                {
                    // Deletion starts only from the confirm button; the cancel button uses
                    // EmptyCallback and leaves the list untouched.
                    viewModelScope.launch(block = DeleteRecordCoroutine(this, item, status))
                },
                false
            )

            val dialog = MessageDialog.build(builder)
            dialog?.show()
        } catch (e: Exception) {
            // Failures while building or showing the dialog are reported to crash reporting
            // instead of being thrown to the caller.
            CrashReport.postCatchedException(e)
        }
    }



    fun loadMore(index: Int) {
        val state = if (index == 0) getFirstStatus() else getSecondStatus()
        // The page index advances before loading; for example, page 2 becomes 3, and the loader
        // then requests page 3.
        state.pageIndex.value += 1
        state.loadingMore.value = true
        loadStatus(this, index)
    }

    fun refresh(index: Int) {
        val state = if (index == 0) getFirstStatus() else getSecondStatus()
        state.isLoading.value = true
        // Refresh always restarts from page 1 and raises isLoading, not loadingMore.
        state.pageIndex.value = 1
        loadStatus(this, index)
    }
}
