/*
 * Closes the fragment's current popup, then forwards the chosen action and the bound item index to
 * handleItemAction.
 */
package com.callalio.main.fragment

class HomeworkPopupSelectAction(private val homeworkFragment: HomeworkFragment, private val index: Int) : (Int) -> Unit {
    override fun invoke(action: Int) {
        homeworkFragment.adapterHelper?.dismiss()
        HomeworkFragment.handleItemAction(homeworkFragment, action, index)
    }
}
