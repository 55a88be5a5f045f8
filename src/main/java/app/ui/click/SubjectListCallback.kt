/*
 * Fills a SubjectDialog from a subject-list response. onSuccess acts only while the dialog is
 * visible. It stores the data as the dialog's subjects and marks the subject whose id equals the
 * saved id. It copies that subject's id, name and stage name onto the dialog, then attaches the
 * adapter to the list view. showToast ignores its message and only dismisses the loading dialog.
 */
package app.ui.click

import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.util8.PrefsHelper
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SubjectsResponse
import com.callalio.common.dialog.SubjectDialog

internal class SubjectListCallback(
    private val dialog: SubjectDialog
) : BaseApiCallback() {

    override fun showToast(message: String) {
        LoadingDialogs.dismiss()
    }

    override fun onSuccess(response: Any) {
        val responseBody = response as RetrofitBaseBean<*>
        if (dialog.isVisible) {
            if (responseBody.data != null) {
                @Suppress("UNCHECKED_CAST")
                dialog.subjects = responseBody.data as List<SubjectsResponse>
                val subjectList = dialog.subjects

                // viewHeight is used as the id to match when it is positive. Zero or less falls
                // back to the stored SUBJECT_ID.
                var savedSubjectId = dialog.viewHeight
                if (savedSubjectId <= 0) {
                    savedSubjectId = PrefsHelper.getInt2("SUBJECT_ID")
                }
                subjectList?.forEach { subjectCategory ->
                    subjectCategory.subjects.forEach { subjectItem ->
                        val itemId = subjectItem.id
                        val matches = itemId != null && savedSubjectId == itemId
                        // Every item's flag is rewritten, so any earlier selection is cleared. If
                        // no id matches, nothing is selected and the title fields keep their old
                        // values.
                        subjectItem.isSelected = matches
                        if (matches) {
                            val selectedId = itemId!!
                            dialog.viewWidth = selectedId.toInt()
                            dialog.title = subjectItem.name
                            dialog.subtitle = subjectCategory.stageName
                        }
                    }
                }
                (dialog.findCachedViewById(2131298367) as RecyclerView).layoutManager = LinearLayoutManager(
                    dialog.context,
                    RecyclerView.VERTICAL,
                    false
                )
                (dialog.findCachedViewById(2131298367) as RecyclerView).adapter = dialog.adapter
                dialog.adapter.notifyDataSetChanged()
            } else {
                // Missing data shows a toast from a string resource, and the list is left as it
                // was.
                Toast.makeText(dialog.context, dialog.getString(2131820689), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
