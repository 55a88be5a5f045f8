/*
 * Callable that sets the fragment's state to 2 first, then calls updateState.
 */
package com.callalio.paper.fragment

class QuesDetailStateAction(val quesDetailFragment: QuesDetailFragment) : () -> Unit {
    override fun invoke() {
        quesDetailFragment.state=2
        quesDetailFragment.updateState()
    }

}
