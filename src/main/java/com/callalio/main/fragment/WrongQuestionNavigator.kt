/*
 * Opens the wrong-question screen with the item's id and name and the fragment's selected subject
 * id. selectedSubject must be set beforehand, because the !! throws when it is null.
 */
package com.callalio.main.fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.main.bean.HomeworkListDataBean

class WrongQuestionNavigator(private val homeworkFragment: HomeworkFragment) : (HomeworkListDataBean) -> Unit {
    override fun invoke(item: HomeworkListDataBean) {
        ARouter.getInstance().build("/paper/WrongQuestionActivity")
            .withString("homework_id", item.id)
            .withString("subject_id", homeworkFragment.selectedSubject!!.id)
            .withString("homework_name", item.name)
            .navigation()
    }
}
