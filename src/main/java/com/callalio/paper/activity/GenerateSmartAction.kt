/*
 * Checks a smart-generation request and opens IxreRixPaperDetailActivity with it as the
 * "generate_bean" extra. Without the LOGGED_IN preference it starts login verification instead.
 * Otherwise a toast rejects a request that lacks both knowledge and chapter ids, has no question
 * types, or totals over 100 questions.
 */
package com.callalio.paper.activity

import android.content.Intent
import com.callalio.paper.bean.GenerateSmartRequestBean
import ext.showToast
import kotlin.jvm.internal.Lambda
import app.util8.PrefsHelper

class GenerateSmartAction(val activity: IxreRixActivity) : Lambda<Unit>(1), Function1<GenerateSmartRequestBean, Unit> {
    override fun invoke(it: GenerateSmartRequestBean) {
        if (PrefsHelper.getBoolean("LOGGED_IN", false)) {
            var count = 0
            it.quesConfig.forEach { hardTypeBean ->
                count += hardTypeBean.count
            }
            if (it.knowledgeIds.isNullOrEmpty() && it.chapterIds.isNullOrEmpty()) {
                activity.showToast("请先设置您的考察范围")
                return
            }
            if (it.quesConfig.isEmpty()) {
                activity.showToast("题型不能为空")
                return
            }
            // The total sums every type's count, so types of 60 and 40 give 100 and pass, while 60
            // and 41 fail.
            if (count > 100) {
                activity.showToast("您选择的试题数量超过了100道")
                return
            }
            activity.startActivity(
                Intent(
                    activity,
                    IxreRixPaperDetailActivity::class.java,
                ).putExtra("generate_bean", it)
            )
        } else activity.startVerifyLogin()
    }
}
