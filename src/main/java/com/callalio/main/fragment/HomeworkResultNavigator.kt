/*
 * Opens the homework result screen through ARouter. It passes the item's homework id, class id and
 * name, plus the index supplied by the caller, as extras.
 */
package com.callalio.main.fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.main.bean.HomeworkListDataBean

object HomeworkResultNavigator : (HomeworkListDataBean, Int) -> Unit {
    override fun invoke(item: HomeworkListDataBean, index: Int) {
        ARouter.getInstance().build("/homework/activity/HomeworkResultActivity")
            .withString("homeworkId", item.id)
            .withString("classId", item.classId)
            .withString("homeworkName", item.name)
            .withInt("index", index)
            .navigation()
    }
}
