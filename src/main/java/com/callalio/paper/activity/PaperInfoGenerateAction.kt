/*
 * Checks a paper-generation request. A user who is not logged in is sent to login verification.
 * Otherwise the request must name at least one knowledge point or chapter, have a question config,
 * and total 100 questions or fewer, and each case ends in a toast.
 */
package com.callalio.paper.activity

import app.toast.ToastUtil
import app.util8.PrefsHelper
import com.callalio.paper.bean.GeneratePaperInfoRequestBean

/**
 * 生成组卷处理
 */
internal class PaperInfoGenerateAction(private val activity: PaperInfoHomeActivity) :
    (GeneratePaperInfoRequestBean) -> Unit {
    override fun invoke(req: GeneratePaperInfoRequestBean) {
        if (PrefsHelper.getBoolean("LOGGED_IN", false)) {
            var count = 0
            // Adds up count over every config entry. For example, entries of 60 and 50 give 110,
            // which hits the over-100 toast.
            req.quesConfig.forEach { count += it.count }
            if (!req.knowledgeIds.isNullOrEmpty() || !req.chapterIds.isNullOrEmpty()) {
                if (req.quesConfig.isEmpty()) {
                    ToastUtil.showToast(activity, "请设置题目数量")
                } else if (count > 100) {
                    ToastUtil.showToast(activity, "您选择的试题数量超过了100道")
                } else {
                    ToastUtil.showToast(activity, "下一个页面待开发")
                }
            } else {
                ToastUtil.showToast(activity, "请先设置您的考察范围")
            }
        } else {
            activity.startVerifyLogin()
        }
    }
}
