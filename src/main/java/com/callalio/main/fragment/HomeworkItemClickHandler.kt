/*
 * On a homework item click, records the item's id and name on the fragment and dismisses any menu
 * popup that is still showing. It then opens a MenuPopup below the clicked view, and that popup's
 * choice is routed with the item's position.
 */
package com.callalio.main.fragment

import android.view.View
import com.callalio.main.bean.HomeworkListDataBean
import app.galriza.MenuPopup

class HomeworkItemClickHandler(private val homeworkFragment: HomeworkFragment) : (View, Int, HomeworkListDataBean) -> Unit {
    override fun invoke(view: View, position: Int, item: HomeworkListDataBean) {
        homeworkFragment.homeworkId = item.id
        homeworkFragment.homeworkName = item.name
        homeworkFragment.adapterHelper?.takeIf { it.isShowing }?.dismiss()
        // With no attached activity no popup opens, but the id and name have already been updated.
        homeworkFragment.baseActivity?.let {
            homeworkFragment.adapterHelper = MenuPopup(it, HomeworkPopupSelectAction(homeworkFragment, position)).also { popup ->
                popup.showAsDropDown(view)
            }
        }
    }
}
