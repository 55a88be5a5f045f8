/*
 * Shows a question: its body as HTML in a web view, a detail line of type, difficulty, use and
 * citation counts, a date, a title, the user's own use count and possibly a paper source. The
 * companion's bindQuesResponse and bindQuestion bind the two data types, and the member methods
 * forward to them. The member overload with onPaperClick binds first and then shows the first
 * paper source. Both companion methods share a body template held in HtmlTemplateCache, refilled
 * from the saved HTML_TEMPLATE when the cache is null or blank. bindQuesResponse also switches the
 * tag rows and picks a valid source, while bindQuestion caps the height and hides the source
 * frame.
 */
package com.callalio.common.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cache.HtmlTemplateCache
import app.callback.Router
import com.callalio.common.R
import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.bean.Question
import filter.CallbackClickListener
import listener.PaperSourceClickListener
import app.ui3.ActionClickListener
import app.util8.DensityUtil
import app.util8.PrefsHelper

/**
 *  展示题目信息的控件
 *
 */
class CommonQuesView(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet, 0) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_common_ques, this, true)
    }

    /**
     * Binds [question] as the companion's bindQuestion does, and shows its first paper source: a
     * tap on the source runs [onPaperClick].
     */
    /** The companion's bindQuestion on this view, as the question lists and rows call it. */
    fun bindQuestion(question: Question, imageUrl: String? = null) = bindQuestion(this, question, imageUrl)

    fun bindQuestion(question: Question, onPaperClick: () -> Unit) {
        // The companion call hides the source frame; it is shown again below only when a first
        // source exists.
        Companion.bindQuestion(this, question)
        // Takes the first source whatever its isValid value; a null or empty list returns here and
        // the frame stays hidden.
        val source = question.paperSources?.firstOrNull() ?: return
        findViewById<TextView>(R.id.zujuanQuestionSourceTextView).text = source.name
        val sourceLayout = findViewById<ConstraintLayout>(R.id.zuujaunQuestionSourceFrameLayout)
        sourceLayout.visibility = View.VISIBLE
        sourceLayout.setOnClickListener { onPaperClick() }
    }

    /** bindQuesResponse on this view, as the question detail sheet calls it. */
    fun bindQuesResponse(body: QuesDetailResponse, listener: (() -> Unit)?) = bindQuesResponse(this, body, listener)

    companion object {
        const val defaultQuesFlags = 0

        /**
         * 绑定 [QuesDetailResponse] 的题目信息，并显示第一个有效的试卷来源
         */
        fun bindQuesResponse(
            questionView: CommonQuesView,
            ques: QuesDetailResponse,
            viewReport: (() -> Unit)?
        ) {
            // 仅 [QuesDetailResponse] 使用的部分
            questionView.findViewById<View>(R.id.commonQuestionResponseTag).visibility = View.VISIBLE
            // Shows the response tag row and hides the plain tag row; bindQuestion hides the
            // response row but leaves the plain one untouched.
            questionView.findViewById<View>(R.id.commonQuestionTag).visibility = View.GONE
            val question_text_webview = questionView.findViewById<ZujuanWebView>(R.id.wv_ques_body)

            // 加载题目内容
            val quesBody = ques.body
            // Preferences are read only when the cache is null or blank. The value read is written
            // back even if it is null, so a missing saved template is looked up again on the next
            // bind.
            var template = HtmlTemplateCache.template
            if (template.isNullOrBlank()) {
                template = PrefsHelper.getString("HTML_TEMPLATE")
                HtmlTemplateCache.template = template
            }
            // 模板中 {QUES_NO} 置空，{QUES_BODY} 替换为题干
            question_text_webview.loadHtml(
                if (!template.isNullOrBlank()) {
                    // {QUES_NO} is emptied, so no question number shows. Without a template (null
                    // or blank), the raw body is loaded as is.
                    template.replace("{QUES_NO}", "").replace(
                        "{QUES_BODY}",
                        quesBody
                    )
                } else {
                    quesBody
                }
            )

            // 详细信息部分的绑定操作
            val type = ques.type?.typeName ?: ""
            // Without a difficulty the name is empty and the value 0.0, so that slot of the detail
            // line reads 0.0.
            val (diffName, diffValue) = ques.diff?.let {
                it.name to it.value
            } ?: ("" to 0.0)
            // Counts above 999 are capped in the text: 1000 shows as 999+, while 999 shows as 999.
            val useNumber = if (ques.useCount > 999) {
                "999+"
            } else {
                ques.useCount.toString()
            }
            // Example: type T, difficulty D with value 0.5, useCount 1200 and indexCount 3 give "T
            // |  D0.5  |  组卷999+  |  引用3".
            questionView.findViewById<TextView>(R.id.zujuanQuestionQuestionDetailTextView).text =
                "$type  |  $diffName$diffValue  |  组卷$useNumber  |  引用${ques.indexCount}"
            // Keeps the first piece Router.split returns for a space and turns every '-' into '/';
            // a null time gives an empty date.
            val date = (ques.time?.let { Router.split(" ", it).toTypedArray()[0] } ?: "")
                .replace("-", "/")
            questionView.findViewById<TextView>(R.id.zujuanQuestionDateTextView).text =
                date

            // 题目名称
            questionView.findViewById<TextView>(R.id.zujuanQuesResponseTitleTextView).text =
                ques.title

            // 来源
            val zujuanQuestionSourceTextView =
                questionView.findViewById<TextView>(R.id.zujuanQuestionSourceTextView)
            val zuujaunQuestionSourceFrameLayout =
                questionView.findViewById<ConstraintLayout>(R.id.zuujaunQuestionSourceFrameLayout)
            val zujuanQuestionTitleTextView =
                questionView.findViewById<TextView>(R.id.zujuanQuesResponseTitleTextView)
            val useCountTextView =
                questionView.findViewById<TextView>(R.id.zujuanQuesResponseUseTextView)

            // 显示个人使用次数
            if (ques.useCountBySelf > 0) {
                useCountTextView.visibility = View.VISIBLE
                // Only the number is coloured. For a count of 12 the prefix is 7 characters, so
                // the span covers indices 7 up to 9, the two digits.
                val originalText = "最近一年使用：%d次".format(ques.useCountBySelf)
                val spannable = SpannableString(originalText)
                val startIndex = "最近一年使用：".length
                val endIndex = startIndex + ques.useCountBySelf.toString().length
                val spanColor = questionView.context.getColor(R.color.ques_detail_use_color)
                spannable.setSpan(
                    ForegroundColorSpan(spanColor),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                useCountTextView.text = spannable
            } else {
                useCountTextView.visibility = View.GONE
            }

            // A null or blank title hides the view. Otherwise a click listener is set only when
            // viewReport is given, and a listener set earlier is left in place when it is null.
            if (ques.title.isNullOrBlank()) {
                zujuanQuestionTitleTextView.visibility = View.GONE
            } else {
                zujuanQuestionTitleTextView.visibility = View.VISIBLE
                zujuanQuestionTitleTextView.text = ques.title
                viewReport?.let {
                    zujuanQuestionTitleTextView.setOnClickListener(
                        ActionClickListener(
                            it,
                            0
                        )
                    )
                }
            }

            // 显示第一个有效的试卷来源，没有则隐藏
            if (!ques.paperSources.isNullOrEmpty()) {
                zuujaunQuestionSourceFrameLayout.visibility = View.VISIBLE
                // Only sources with isValid count; when the list has sources but none is valid,
                // the frame shown just above is hidden again.
                val paperSource = ques.paperSources.firstOrNull { it.isValid }
                if (paperSource != null) {
                    zujuanQuestionSourceTextView.text = paperSource.name
                    zuujaunQuestionSourceFrameLayout.setOnClickListener(
                        PaperSourceClickListener(questionView, ques, 1)
                    )
                    // Returning here skips the hide that the no-source cases reach.
                    return
                }
                zuujaunQuestionSourceFrameLayout.visibility = View.GONE
                return
            }
            // A null or empty source list hides the frame.
            zuujaunQuestionSourceFrameLayout.visibility = View.GONE
        }

        /**
         * 绑定 [Question] 的题目信息，不显示来源
         *
         * [imageUrl] 不为空时直接作为题目的 HTML 加载，否则用模板拼接题干
         */
        fun bindQuestion(
            questionView: CommonQuesView,
            question: Question,
            imageUrl: String? = null,
            viewReport: (() -> Unit)? = null
        ) {
            // 仅 [QuesDetailResponse] 使用的部分
            questionView.findViewById<View>(R.id.commonQuestionResponseTag).visibility = View.GONE
            val question_text_webview = questionView.findViewById<ZujuanWebView>(R.id.wv_ques_body)

            // 加载题目内容
            val serverQuestionId = question.body
            // serverQuestionId holds question.body and fills {QUES_BODY}, with the same template
            // lookup and caching as bindQuesResponse.
            var template = HtmlTemplateCache.template
            if (template.isNullOrBlank()) {
                template = PrefsHelper.getString("HTML_TEMPLATE")
                HtmlTemplateCache.template = template
            }
            // 模板中 {QUES_NO} 置空，{QUES_BODY} 替换为题干
            val html = if (!template.isNullOrBlank()) {
                template.replace("{QUES_NO}", "").replace(
                    "{QUES_BODY}",
                    serverQuestionId
                )
            } else {
                serverQuestionId
            }
            // A non-blank imageUrl is loaded in place of the built html, so the template result is
            // not shown in that case.
            question_text_webview.loadHtml(
                if (imageUrl.isNullOrBlank()) html else imageUrl
            )

            // A null lookup skips the height cap and the expand state.
            val moreAction: LimitHeightLayout? = questionView.findViewById(R.id.quesMoreLimitHeight)

            moreAction?.apply {
                // 540 dp is converted to pixels for the current screen density before it becomes
                // the limit.
                setLimitHeight(
                    DensityUtil.dpToPx(
                        questionView.context,
                        540f
                    )
                )

                // Each bind resets the expanded state from question.isShowDetail.
                isExpand = question.isShowDetail
            }

            // 详细信息部分的绑定操作
            val type = buildString {
                this.append(question.type?.typeName ?: "")
            }
            val (diffName, diffValue) = question.diff?.let {
                it.name to it.value
            } ?: ("" to 0.0)
            val useNumber = if (question.useCount > 999) {
                "999+"
            } else {
                question.useCount.toString()
            }
            // Same format and fallbacks as the detail line in bindQuesResponse, including the 999+
            // cap.
            questionView.findViewById<TextView>(R.id.zujuanQuestionQuestionDetailTextView).text =
                "$type  |  $diffName$diffValue  |  组卷$useNumber  |  引用${question.indexCount}"
            val date = (question.time?.let { Router.split(" ", it).toTypedArray()[0] } ?: "")
                .replace("-", "/")
            questionView.findViewById<TextView>(R.id.zujuanQuestionDateTextView).text =
                date

            // 题目名称
            questionView.findViewById<TextView>(R.id.zujuanQuestionTitleTextView).text =
                question.title

            // 来源
            val zuujaunQuestionSourceFrameLayout =
                questionView.findViewById<ConstraintLayout>(R.id.zuujaunQuestionSourceFrameLayout)
            val zujuanQuestionTitleTextView =
                questionView.findViewById<TextView>(R.id.zujuanQuestionTitleTextView)
            val useCountTextView =
                questionView.findViewById<TextView>(R.id.zujuanQuestionUseTextView)

            // The source frame is always hidden here; the member overload with onPaperClick can
            // show it again afterwards.
            zuujaunQuestionSourceFrameLayout.visibility = View.GONE

            // 显示个人使用次数
            if (question.useCountBySelf > 0) {
                useCountTextView.visibility = View.VISIBLE
                // Same colouring as in bindQuesResponse: only the count's digits get the use
                // colour.
                val originalText = "最近一年使用：%d次".format(question.useCountBySelf)
                val spannable = SpannableString(originalText)
                val startIndex = "最近一年使用：".length
                val endIndex = startIndex + question.useCountBySelf.toString().length
                val spanColor = questionView.context.getColor(R.color.ques_detail_use_color)
                spannable.setSpan(
                    ForegroundColorSpan(spanColor),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                useCountTextView.text = spannable
            } else {
                useCountTextView.visibility = View.GONE
            }

            if (question.title.isNullOrBlank()) {
                zujuanQuestionTitleTextView.visibility = View.GONE
            } else {
                zujuanQuestionTitleTextView.visibility = View.VISIBLE
                zujuanQuestionTitleTextView.text = question.title
                // The title click here uses CallbackClickListener with 1, not ActionClickListener
                // with 0. With the default null viewReport, nothing is attached.
                viewReport?.let {
                    zujuanQuestionTitleTextView.setOnClickListener(
                        CallbackClickListener(
                            it,
                            1
                        )
                    )
                }
            }
        }
    }
}
