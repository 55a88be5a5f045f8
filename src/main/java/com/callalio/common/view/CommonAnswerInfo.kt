/*
 * Shows the answer area for a question: knowledge-point tags, answer and parse images, a teacher
 * comment, a report row and rows that send non-members to the member page. Each binding path ends
 * in the nine-argument bindAnswerInfo, which fills the views of the inflated layout:
 * bindQuesResponse, bindQuestionDetail, setData, setKnowledgeInfo and the companion's defaults
 * helper all lead there. That method first works out the login state. It then keeps only the leaf
 * knowledge points, whose ancestor ids fillKnowledgePath fills in, and sets visibility from the
 * login state and authType. setVip and setKnowledgeInfoVisibility change row visibility on their
 * own, outside that flow.
 */
package com.callalio.common.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import click.CallbackClickListener
import com.zhy.view.flowlayout.TagFlowLayout
import com.callalio.common.R
import com.callalio.common.bean.KnowledgeBean
import com.callalio.common.bean.KnowledgeDetailBean
import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.bean.kt.QuestionDetail
import app.member.RouteClickListener
import app.playback.GlideImageLoader
import playback.baseActivity
import app.ui3.KnowledgeListAdapter
import app.util8.PrefsHelper

/**
 * 题目相关答案内容
 *
 */
class CommonAnswerInfo(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {

    companion object {
        const val defaultAnswerType = 0

        /**
         * 可省略参数的绑定方法，省略的参数按 null 处理，
         * 举报回调和知识点详情不会传入
         *
         *  如果需要传入更多的选项，请使用 [CommonAnswerInfo.bindAnswerInfo] 方法
         */
        fun bindAnswerInfoWithDefaults(
            info: CommonAnswerInfo,
            authType: Int? = null,
            answerBody: String? = null,
            parseBody: String? = null,
            body: String? = null,
            knowledgeList: List<KnowledgeBean>? = null,
            isNeedMember: Boolean? = null,
            isLoginRequest: Boolean? = null,
        ) {
            // Forwards null for clickQuestion and knowledgeDetail, so the report row gets a
            // CallbackClickListener built on a null callback and the tag adapter gets no detail
            // list.
            info.bindAnswerInfo(
                authType, answerBody, parseBody, body, knowledgeList,
                isNeedMember, isLoginRequest, null, null
            )
        }
    }

    // 题目类型
    @JvmField
    var quesType = -1
    /** Sets quesType, as the question list calls it. */
    fun setQuesType(type: Int) {
        quesType = type
    }
    @JvmField
    var vip = false

    init {
        // attachToRoot is true, so the layout's children become children of this view and every
        // findViewById in the bind methods searches them.
        LayoutInflater.from(context).inflate(R.layout.view_common_answer_info, this, true)
    }

    fun bindQuesResponse(
        ques: QuesDetailResponse,
        isLoginRequest: Boolean?,
        viewReport: (() -> Unit)?,
    ) {
        // body is passed empty, so the teacher comment text is left as it was; isNeedMember is
        // true, so the need-member note text is always set.
        bindAnswerInfo(
            authType = ques.auth,
            answerBody = ques.answerImg,
            parseBody = ques.parseImg,
            body = "",
            knowledgeList = ques.knowledges,
            isNeedMember = true,
            isLoginRequest = isLoginRequest,
            clickQuestion = viewReport,
            knowledgeDetail = ques.knowledgeDetail
        )
    }

    /** The same binding, under the names the online test's parse page and the marking page call it by. */
    fun setData(quesDetail: QuestionDetail, viewReport: (() -> Unit)?) = bindQuestionDetail(quesDetail, viewReport)
    fun setKnowledgeInfo(quesDetail: QuestionDetail, viewReport: (() -> Unit)?) = bindQuestionDetail(quesDetail, viewReport)

    fun bindQuestionDetail(
        quesDetail: QuestionDetail,
        viewReport: (() -> Unit)?,
    ) {
        // No knowledge list is passed, so the tag adapter gets an empty list. Login is forced to
        // true, which hides the report and read-answer rows and lets the need-member rows show
        // when auth is not 1.
        bindAnswerInfo(
            authType = quesDetail.auth,
            answerBody = quesDetail.answerImg,
            parseBody = quesDetail.parseImg,
            body = "",
            knowledgeList = null,
            isNeedMember = true,
            isLoginRequest = true,
            clickQuestion = viewReport,
            knowledgeDetail = null
        )
    }

    /**
     * @param authType 为 1 时表示有看答案权限，显示答案和解析图片；否则隐藏图片
     * @param isLoginRequest 为 null 时读取本地保存的登录状态
     */
    /** bindAnswerInfoWithDefaults on this view, as the question lists call it. */
    fun bindAnswerInfo(authType: Int?, answerBody: String?, parseBody: String?, body: String?, knowledgeList: List<KnowledgeBean>?, isNeedMember: Boolean?) =
        bindAnswerInfoWithDefaults(this, authType, answerBody, parseBody, body, knowledgeList, isNeedMember)

    /**
     * authType 1 shows the answer and parse images and hides the need-member rows. Any other
     * value, null included, hides the images and shows the need-member rows only when logged in.
     */
    fun bindAnswerInfo(
        authType: Int?,
        answerBody: String?,
        parseBody: String?,
        body: String?,
        knowledgeList: List<KnowledgeBean>?,
        isNeedMember: Boolean?,
        isLoginRequest: Boolean?,
        clickQuestion: (() -> Unit)?,
        knowledgeDetail: List<KnowledgeDetailBean>?
    ) {
        // A null isLoginRequest falls back to the saved LOGGED_IN flag, or false if none is saved.
        val isLoggedIn = isLoginRequest ?: PrefsHelper.getBoolean("LOGGED_IN", false)
        val parents = mutableListOf<KnowledgeBean>()
        // 只保留没有子知识点的知识点，并补全其父级路径
        if (knowledgeList != null) {
            // associateBy keeps the last bean for a repeated id; this map serves every parent
            // lookup in fillKnowledgePath.
            val knowledgeBeanArray = knowledgeList.associateBy { bean ->
                bean.id
            }
            knowledgeList.forEach {
                // A bean is a leaf when no bean in the list has its id as pid; each check scans
                // the whole list, so the work grows with the square of the list size.
                val list = knowledgeList.filter { b2 ->
                    b2.pid == it.id
                }
                if (list.isEmpty()) {
                    it.run {
                        // Leaves are added in list order, and the recursion also fills the paths
                        // of their ancestors as a side effect.
                        fillKnowledgePath(this, knowledgeBeanArray)
                        parents.add(this)
                    }
                }
            }
        }

        // 知识点
        val flowLayout: TagFlowLayout = this.findViewById(R.id.answer_info_fl_knowledge_list)
        // The adapter also receives this view as answerInfo; the leaf list is empty when
        // knowledgeList is null.
        val knowledgeListAdapter = KnowledgeListAdapter(
            list = parents,
            inflater = LayoutInflater.from(context),
            knowledgeDetail = knowledgeDetail,
            answerInfo = this
        )
        flowLayout.adapter = knowledgeListAdapter

        // A null or blank body leaves the comment text unchanged rather than clearing it.
        if (!body.isNullOrBlank()) {
            this.findViewById<TextView>(R.id.answer_info_tv_teacher_comment).text = body
        }
        if (isNeedMember == true) {
            this.findViewById<TextView>(R.id.answer_info_tv_note).text =
                this.context.getText(R.string.ques_detail_need_member_hint)
        }
        // 图片
        val answerImg: ImageView = this.findViewById(R.id.answer_info_iv_answer)
        val parseImg: ImageView = this.findViewById(R.id.answer_info_iv_parse)
        // 看答案部分
        val readAnswer: View = this.findViewById(R.id.answer_info_ll_read_answer)
        val needMemberHint: View = this.findViewById(R.id.answer_info_ll_need_member_hint)
        val needMember: View = this.findViewById(R.id.answer_info_ll_need_member)
        // 举报
        val reportQues: View = this.findViewById(R.id.answer_info_tv_report_ques)

        // 点击事件
        // 非会员点击
        needMember.setOnClickListener(RouteClickListener.MEMBER)

        // 举报题目
        reportQues.setOnClickListener(CallbackClickListener(clickQuestion, 1))

        // Logged-in users see neither the report row nor the read-answer row, and logged-out users
        // see both.
        if (isLoggedIn) {
            reportQues.visibility = View.GONE
            readAnswer.visibility = View.GONE
        } else {
            reportQues.visibility = View.VISIBLE
            readAnswer.visibility = View.VISIBLE
        }

        when (authType) {
            1 -> {
                // 显示图片，隐藏提示
                answerImg.visibility = View.VISIBLE
                parseImg.visibility = View.VISIBLE

                needMemberHint.visibility = View.GONE
                needMember.visibility = View.GONE

                val baseContext = context
                // Images load only while baseActivity gives an activity that is not destroyed;
                // otherwise the image views are shown but nothing is loaded into them.
                val activity: Activity? = context.baseActivity
                // 图片
                if (activity != null && !activity.isDestroyed) {
                    if (!answerBody.isNullOrEmpty()) {
                        GlideImageLoader.loadImage(baseContext, answerBody, answerImg)
                    }
                    if (!parseBody.isNullOrEmpty()) {
                        GlideImageLoader.loadImage(baseContext, parseBody, parseImg)
                    }
                }
            }

            else -> {
                // 隐藏图片，已登录时显示提示
                answerImg.visibility = View.GONE
                parseImg.visibility = View.GONE

                // When not logged in, the need-member rows keep whatever visibility they had
                // before this call.
                if (isLoggedIn) {
                    needMemberHint.visibility = View.VISIBLE
                    needMember.visibility = View.VISIBLE
                }

            }
        }
    }

    /**
     * Fills bean.path with its ancestors' ids, root first. It fills the parent first, then appends
     * the parent's id to the parent's path. Example: take A (id 1, pid 0, null path), B (id 2, pid
     * 1) and C (id 3, pid 2). B gets [1] and C gets [1, 2]. A pid of 0, or a parent missing from
     * the map, leaves path unchanged.
     */
    fun fillKnowledgePath(
        bean: KnowledgeBean,
        knowledgeBeanArray: Map<Int, KnowledgeBean>
    ) {
        if (bean.pid != 0) {
            val knowledgeBean = knowledgeBeanArray[bean.pid]
            knowledgeBean?.let { k ->
                fillKnowledgePath(k, knowledgeBeanArray)
                // p + bean.pid builds a new list, so the parent's own path list is not altered.
                k.path?.let { p ->
                    bean.path = p + bean.pid
                } ?: run {
                    bean.path = listOf(bean.pid)
                }
            }
        }
    }

    /**
     * 设置知识点信息的隐藏与显示
     */
    /** Non-members see the need-member hint and button rows. */
    fun setVip(isVip: Boolean) {
        // Sets the same two rows that the authType branch in bindAnswerInfo sets, so whichever
        // runs last decides their visibility.
        val visibility = if (isVip) View.GONE else View.VISIBLE
        findViewById<View>(R.id.answer_info_ll_need_member_hint).visibility = visibility
        findViewById<View>(R.id.answer_info_ll_need_member).visibility = visibility
    }

    /**
     * isVisibleCode goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE;
     * the label and the tag list change together.
     */
    fun setKnowledgeInfoVisibility(isVisibleCode: Int) {
        findViewById<View>(R.id.answer_info_knowledge_info_label).visibility = isVisibleCode
        findViewById<TagFlowLayout>(R.id.answer_info_fl_knowledge_list).visibility = isVisibleCode
    }

}
