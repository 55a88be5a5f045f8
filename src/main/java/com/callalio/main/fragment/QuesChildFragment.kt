/*
 * Shows one question taken from the fragment arguments. Its body is injected into a cached HTML
 * template and loaded into a web view, while CommonQuesView and AudioHelper bind the rest of the
 * question. initData reshapes the layout so the web view fills the remaining height, and it routes
 * a paper-source tap to the paper detail screen. Risk status changes lead either to phone
 * verification or to the question detail screen. AudioHelper.handleClick runs on the root view
 * when the fragment becomes hidden while resumed, and also when a PauseAudioEvent arrives.
 */
package com.callalio.main.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cache.HtmlTemplateCache
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.base.BaseRiskFragment
import com.callalio.common.bean.Question
import com.callalio.common.view.CommonQuesView
import com.callalio.common.view.ZujuanWebView
import com.callalio.main.R
import event.PauseAudioEvent
import app.ui.click2.OnClickDispatcher
import app.ui.click2.ViewClickDispatcher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.playback.AudioHelper
import app.util8.PrefsHelper

class QuesChildFragment : BaseRiskFragment() {

    companion object

    /**
     * 题目对象，通过懒加载从Arguments获取
     */
    val question: Question by lazy {
        // Computed on first access and needs a Question stored under "questions" in the arguments.
        // The cast fails if the arguments or that entry are missing.
        arguments?.getSerializable("questions") as Question
    }
    override fun getLayoutId2(): Int {
        return R.layout.fragment_discern_children_main

    }
    override fun onRiskStatusChanged(isHighRisk: Boolean) {
        if (isHighRisk) {
            // The verification route passes the id as an Int, while the detail route passes it as
            // a String, so each target must read the matching type.
            ARouter.getInstance().build("/login/RiskVerifyPhoneActivity").withInt("QUESTION_ID", this.question.id).navigation()
        } else {
            ARouter.getInstance().build("/paper/QuesDetailActivity").withString("QUESTION_ID", this.question.id.toString()).navigation()
        }
    }
    /**
     * 初始化UI控件，当前为空实现
     */
    override fun initView() {
    }

    /**
     * 初始化数据，调整ZujuanWebView布局并绑定题目视图
     */
    override fun initData() {
        val mBody: String = question.body
        val cachedTemplate = HtmlTemplateCache.template
        val template: String?
        if (cachedTemplate == null || cachedTemplate.isBlank()) {
            template = PrefsHelper.getString2("HTML_TEMPLATE")
            HtmlTemplateCache.template = template
        } else {
            template = HtmlTemplateCache.template
        }
        var html: String? = null
        // Without a template, nothing is loaded into the web view. With one, {QUES_NO} is replaced
        // by an empty string and {QUES_BODY} receives the raw body.
        if (template != null) {
            html = template.replace("{QUES_NO}", "").replace("{QUES_BODY}", mBody)
        }
        val view = this.view
        if (view != null) {
            val webView = view.findViewById<ZujuanWebView>(R.id.webView)
            // The outer layout is set to MATCH_PARENT height, and webView replaces its own
            // wrapper inside it.
            val linearLayout = webView.parent.parent as ViewGroup
            val layoutParams2 = linearLayout.layoutParams
            layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT
            linearLayout.layoutParams = layoutParams2
            // The index is read before the wrapper is removed, so the web view takes the wrapper's
            // exact slot among its siblings.
            var index = linearLayout.indexOfChild(webView.parent as View)
            linearLayout.removeView(webView.parent as View)
            (webView.parent as ViewGroup).removeView(webView)
            // The web view is detached from the removed wrapper first, because Android refuses to
            // add a view that still has a parent.
            linearLayout.addView(webView, index)
            var layoutParams = webView.layoutParams
            (layoutParams as LinearLayout.LayoutParams).height = 0
            // Height 0 with weight 1 makes the web view take the vertical space its siblings
            // leave. This relies on the outer group being a LinearLayout, as the cast above
            // requires.
            layoutParams.weight = 1.0f
            webView.layoutParams = layoutParams
            // A paper tap uses only the first paper source, and only when it reports isValid. Its
            // id is parsed to Int for the route.
            val quesView = view.findViewById<CommonQuesView>(R.id.quesView)
            quesView.bindQuestion(this.question, onPaperClick = {
                if (question.paperSources.first().isValid) {
                    ARouter.getInstance().build("/paper/PaperDetailActivity").withInt("PAPER_ID", Integer.parseInt(question.paperSources.first().id)).navigation()
                }
            })
            AudioHelper.bindPlayerControls(question.audio, view)
            view.findViewById<View>(R.id.tvCheckGroup).setOnClickListener(OnClickDispatcher(this, 6))
            webView.setOnClickListener(ViewClickDispatcher(this, 3))
            if (html != null) {
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            }
        }
    }

    /**
     * 初始化事件监听器，当前为空实现
     */
    override fun initListener() {
    }

    /**
     * 管理Fragment可见性变化事件
     * @param isVisibleToUser 当前Fragment是否可见
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // handleClick runs only on a change to hidden while the fragment is resumed, so hint
        // changes before resume do nothing here.
        if (!isVisibleToUser && isResumed) {
            val view = this.view
            AudioHelper.handleClick(view)
        }
    }

    /**
     * EventBus delivers this event on the main thread, which the view work inside handleClick
     * needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PauseAudioEvent) {
        val view = this.view
        AudioHelper.handleClick(view)
    }
}
