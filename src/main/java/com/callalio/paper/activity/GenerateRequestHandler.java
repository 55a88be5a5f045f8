/*
 * Checks a smart paper generation request before IxreRixPaperDetailActivity is opened with it. A
 * logged-out user is sent to the mobile login route. A logged-in user gets a toast and stays on
 * the screen when neither knowledge ids nor chapter ids are set, when the question config is
 * empty, or when the question counts add up to more than 100. Only a request that passes every
 * check is put as the generate_bean extra of the activity that is started.
 */
package com.callalio.paper.activity;

import android.content.Context;
import android.content.Intent;

import checks.Checks;
import app.common.ExtensionsKt;
import app.ui.RouterHelper;
import app.support.PrefsHelper;

import com.callalio.paper.bean.GenerateQuesTypeBean;
import com.callalio.paper.bean.GenerateSmartRequestBean;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Lambda;

/**
 * 生成请求处理器
 */
public final class GenerateRequestHandler extends Lambda<Unit> implements Function1<GenerateSmartRequestBean, Unit> {
    public final IxreRixActivity activity;

    public GenerateRequestHandler(IxreRixActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(GenerateSmartRequestBean bean) {
        Checks.checkParameter(bean, "it");
        boolean loggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false);
        if (loggedIn) {
            // Adds up count over every question type: 40, 30 and 31 give 101, which fails the
            // limit below, while 40, 30 and 30 give exactly 100, which passes.
            Iterator<GenerateQuesTypeBean> iterator = bean.getQuesConfig().iterator();
            int questionCount = 0;
            while (iterator.hasNext()) {
                GenerateQuesTypeBean symbol = iterator.next();
                questionCount += symbol.getCount();
            }

            Collection<?> knowledgeIds = bean.getKnowledgeIds();
            // The scope is missing only when both the knowledge ids and the chapter ids are null
            // or empty, so a non-empty chapter list alone is enough to continue.
            boolean knowledgeEmpty = knowledgeIds == null || knowledgeIds.isEmpty();
            if (knowledgeEmpty) {
                Collection<?> chapterIds = bean.getChapterIds();
                knowledgeEmpty = chapterIds == null || chapterIds.isEmpty();
            }

            if (knowledgeEmpty) {
                ExtensionsKt.showToast(activity, "请先设置您的考察范围");
                return Unit.INSTANCE;
            }

            // An empty config sums to 0 and would pass the limit check, so it gets its own toast
            // asking for a question count.
            boolean questionConfigEmpty = bean.getQuesConfig().isEmpty();
            if (questionConfigEmpty) {
                ExtensionsKt.showToast(activity, "请设置题目数量");
            } else if (questionCount > 100) {
                ExtensionsKt.showToast(activity, "您选择的试题数量超过了100道");
            } else {
                Context context = activity;
                Checks.checkParameter(context, "context");
                Checks.checkParameter(bean, "bean");
                Intent intent = new Intent(context, IxreRixPaperDetailActivity.class);
                intent.putExtra("generate_bean", bean);
                context.startActivity(intent);
            }
        } else {
            // Without the LOGGED_IN flag, none of the checks run and the request is dropped after
            // navigating to login.
            RouterHelper.navigateTo("/login/LoginByMobileActivity");
        }
        return Unit.INSTANCE;
    }
}
