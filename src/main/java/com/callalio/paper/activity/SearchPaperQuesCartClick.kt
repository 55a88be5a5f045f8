/*
 * Handles a cart tap. When logged in, it routes to the question cart with the activity's subject
 * id; when logged out, it defers that navigation.
 */
package com.callalio.paper.activity

import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.internal.Lambda

class SearchPaperQuesCartClick(val activity: SearchPaperQuesActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (activity.loggedIn) {
            ARouter.getInstance().build("/main/QuesCartActivity")
                .withInt("subject_id", activity.subjectId).navigation()
        } else {
            // The pending flag records the wanted cart visit before progress is shown.
            activity.cartNavigationPending = true
            activity.showProgress()
        }
    }
}
