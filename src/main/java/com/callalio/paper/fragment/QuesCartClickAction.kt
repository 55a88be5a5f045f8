/*
 * Opens the question cart route with the fragment's subjectId when loggedIn; otherwise it sets the
 * fragment's resumeState to 2 and hides loading.
 */
package com.callalio.paper.fragment

import com.alibaba.android.arouter.launcher.ARouter

class QuesCartClickAction(private val fragment: PaperDetailFragment) : Function0<Unit> {
    override fun invoke() {
        if (fragment.loggedIn) ARouter.getInstance().build("/main/QuesCartActivity")
            .withInt("subject_id", fragment.subjectId)
            .navigation() else {
            fragment.resumeState = 2
            fragment.hideLoading()
        }
    }
}
