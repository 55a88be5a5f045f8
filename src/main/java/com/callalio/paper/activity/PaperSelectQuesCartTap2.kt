package com.callalio.paper.activity

import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.internal.Lambda

class PaperSelectQuesCartTap2(val activity: PaperSelectQuesActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (activity.isLoggedIn) {
            ARouter.getInstance().build("/main/QuesCartActivity")
                .withInt("subject_id", activity.subjectId).navigation()
        } else {
            // Logged out: navigation to the cart is recorded as pending, then the login starts.
            activity.navigateToCartPending = true
            activity.startVerifyLogin()
        }
    }
}
