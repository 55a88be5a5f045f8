package com.callalio.paper.activity

import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.internal.Lambda

class PaperSelectQuesCartClick(val activity: PaperSelectQuesActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (activity.isLoggedIn) {
            ARouter.getInstance().build("/main/QuesCartActivity")
                .withInt("subject_id", activity.subjectId).navigation()
        } else {
            // Logged out: the cart request is kept as pending instead of navigating, then the
            // login starts.
            activity.navigateToCartPending = true
            activity.startVerifyLogin()
        }
    }
}
