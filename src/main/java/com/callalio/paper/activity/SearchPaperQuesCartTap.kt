/*
 * Cart tap handler that routes to the question cart for the activity's subject when logged in, and
 * otherwise postpones it.
 */
package com.callalio.paper.activity

import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.internal.Lambda

class SearchPaperQuesCartTap(val activity: SearchPaperQuesActivity): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (activity.loggedIn) {
            ARouter.getInstance().build("/main/QuesCartActivity")
                .withInt("subject_id", activity.subjectId).navigation()
        } else {
            // When logged out, the cart visit is marked pending and then a progress indicator is
            // shown.
            activity.cartNavigationPending = true
            activity.showProgress()
        }
    }
}
