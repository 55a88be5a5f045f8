package com.callalio.paper.activity

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

/** "More papers" of the page picker: opens the paper list of the chosen subject. */
class MorePaperLauncher(private val activity: Activity, private val subjectId: String, private val subject: String) {
    fun start() {
        ARouter.getInstance().build("/paper/PaperSelectQuesActivity")
            .withInt("subject_id", subjectId.toIntOrNull() ?: 0)
            .withString("SUBJECT_NAME", subject)
            .navigation(activity)
    }
}
