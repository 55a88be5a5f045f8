/*
 * Handles the two click actions of the question-cart screen, chosen by the constructor's type.
 * Type 0 turns on search mode and prepares the et_search field for typing. Any other type asks the
 * server about the current subject, but only when there is at least one non-section question. Each
 * step looks up et_search again through requireView(), so the fragment's view must exist when the
 * click arrives.
 */
package app.fragment.handlers

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.click.LifecycleBinder
import app.ui.click2.SearchEditorActionListener
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper
import com.callalio.common.base.BaseActivity
import com.callalio.main.R
import com.callalio.main.fragment.ZujuanCenterFragment

@Suppress("UNCHECKED_CAST")
class CartClickListener(
    private val type: Int,
    private val fragment: ZujuanCenterFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // Search branch: the paper name is put in the field, the field gets focus and the
            // caret moves to the end, then the keyboard opens and the focus and editor-action
            // listeners are attached.
            0 -> {
                DataAutoTrackHelper.trackViewOnClick(view)
                fragment.setSearchMode(true)
                fragment.requireView().findViewById<AppCompatEditText>(R.id.et_search).setText(fragment.paperName)
                
                val editText1 = fragment.requireView().findViewById<AppCompatEditText>(R.id.et_search)
                editText1.requestFocus()
                
                // This runs after setText, so the length is that of the paper name just set. A
                // null Editable gives 0, which puts the caret at the start, for example on an
                // empty field.
                val editText2 = fragment.requireView().findViewById<AppCompatEditText>(R.id.et_search)
                val length = editText2.getText()?.length ?: 0
                editText2.setSelection(length)
                
                // The host activity must be a BaseActivity, because the cast throws otherwise.
                val context = fragment.getContext()
                (context as BaseActivity).showKeyboard()
                
                val editText3 = fragment.requireView().findViewById<AppCompatEditText>(R.id.et_search)
                editText3.setOnFocusChangeListener(SearchFocusChangeListener(fragment))
                
                val editText4 = fragment.requireView().findViewById<AppCompatEditText>(R.id.et_search)
                editText4.setOnEditorActionListener(SearchEditorActionListener(fragment, 1))
            }
            else -> {
                DataAutoTrackHelper.trackViewOnClick(view)
                // The found question is used only to check that at least one entry is not a
                // section. A list made up only of section headers counts as empty.
                val standardSubject = fragment.questions.firstOrNull { !it.isSection }
                if (standardSubject == null) {
                    fragment.createPopupOperating("数据为空")
                } else {
                    val permissionViewModel = fragment.getPermissionViewModel()
                    val subjectId = fragment.subjectId
                    val repository = permissionViewModel.repository
                    // With no repository, no request is made and nothing is shown to the user.
                    if (repository != null) {
                        val liveData = permissionViewModel.removeResult
                        // The isArchiveSaved(subjectId) request is bound to removeResult, so its
                        // outcome goes to whoever observes that LiveData.
                        LifecycleBinder.bindLifecycle(liveData, repository.api!!.isArchiveSaved(subjectId))
                    }
                }
            }
        }
    }
}
