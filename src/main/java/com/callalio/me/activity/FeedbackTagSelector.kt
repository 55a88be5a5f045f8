/*
 * Stores a chosen tag's id, as an Int, in FeedbackActivity.questionType.
 */
package com.callalio.me.activity

import com.callalio.common.bean.kt.TagBean

class FeedbackTagSelector(private val activity: FeedbackActivity) : (TagBean) -> Unit {
    override fun invoke(bean: TagBean) {
        activity.questionType = bean.id.toInt()
    }
}
