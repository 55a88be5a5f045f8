/*
 * Routes clicks for three kinds of target, casting target to the class that its kind expects, so a
 * mismatched pair throws ClassCastException at click time. For the two filter kinds the click is
 * tracked. A MoreFilterDialog is shown only when the fragment's filter list is non-empty; it gets
 * that list under MORE_FILTER_LIST and a callback that applies or reverts the choices.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper
import com.callalio.paper.dialog.MoreFilterDialog
import com.callalio.paper.fragment.PaperListFragment
import com.callalio.paper.fragment.SearchPaperFragment
import app.popup.TextbookChapterPopupWindow

/** Shared click handler: [kind] 0 opens the paper list's filter dialog, 1 the paper search's, anything else dismisses a popup. */
class FilterMoreClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val frag: PaperListFragment = target as PaperListFragment
                DataAutoTrackHelper.trackViewOnClick(view)
                val list = frag.moreFilters
                if (!list.isEmpty()) {
                    // listCopy is only another reference to the same list, not a separate list.
                    val listCopy = list
                    val b = Bundle()
                    val d = MoreFilterDialog()
                    b.putSerializable("MORE_FILTER_LIST", listCopy)
                    d.arguments = b
                    // PaperListFilterCallback writes the confirmed choices back into this fragment
                    // and reloads it.
                    d.listener = PaperListFilterCallback(frag)
                    // The dialog is shown through the fragment's child fragment manager, with no
                    // tag.
                    d.show(frag.childFragmentManager.beginTransaction(), null)
                }
            }
            1 -> {
                val frag: SearchPaperFragment = target as SearchPaperFragment
                DataAutoTrackHelper.trackViewOnClick(view)
                val list = frag.selectedFilterList
                if (!list.isEmpty()) {
                    val listCopy = list
                    val b = Bundle()
                    val d = MoreFilterDialog()
                    b.putSerializable("MORE_FILTER_LIST", listCopy)
                    d.arguments = b
                    d.listener = SearchPaperFilterListener(frag)
                    d.show(frag.childFragmentManager.beginTransaction(), null)
                }
            }
            else -> {
                // Any kind other than 0 or 1 takes this branch, so its target must be a
                // TextbookChapterPopupWindow.
                val popup: TextbookChapterPopupWindow = target as TextbookChapterPopupWindow
                DataAutoTrackHelper.trackViewOnClick(view)
                popup.dismiss()
            }
        }
    }
}
