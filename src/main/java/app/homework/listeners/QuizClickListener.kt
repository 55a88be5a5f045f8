/*
 * Routes child-view clicks from list adapters on several screens to the matching actions of the
 * screen that owns the list. One onChildClick method switches on kind, casts host to the matching
 * fragment or activity, then switches on the clicked view's id, so kind and host must agree or the
 * cast throws. Most branches read the clicked row from the host's own list, change flags on that
 * row or fields on the host, and then redraw rows with a payload, start a screen, navigate by
 * route path, or post a request through the host's view models. When a step needs login and the
 * user is logged out, the branch often records a pending action code on the host before calling
 * its login or status prompt.
 */
package app.homework.listeners

import app.playback.showToast
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.callalio.common.bean.EliteNode
import com.callalio.common.bean.ExtBody
import com.callalio.common.bean.GetShareParamsBean
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.QuesBasketBody
import com.callalio.common.bean.QuesCollectBean
import com.callalio.common.bean.QuesDiff
import com.callalio.common.bean.QuesListItem
import com.callalio.common.bean.Question
import com.callalio.common.bean.QuestionType
import com.callalio.homework.activity.OnlineTestActivity
import com.callalio.homework.activity.OnlineTestAnswerActivity
import com.callalio.homework.activity.OnlineTestAnswerParseActivity
import com.callalio.homework.activity.OnlineTestConfirmAnswerActivity
import com.callalio.homework.bean.OnlineTestListItemBean
import com.callalio.main.fragment.QuesCartFragment
import com.callalio.paper.activity.DownloadCheckActivity
import com.callalio.paper.activity.QuesCompilationActivity
import com.callalio.paper.activity.QuesDetailActivity
import com.callalio.paper.activity.paperinfozujuan.EditeDiffAndQuesCountActivity
import com.callalio.paper.fragment.EliteCatalogueFragment
import com.callalio.paper.fragment.QuesDetailFragment

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import api.ApiClient
import app.api.QuestionApi
import app.callback.Router
import app.fragment.handlers.QuesDetailCallback2
import app.loading.DialogBuilder
import app.playback.CodeRegistry
import app.playback.SafeCallbackHandler
import app.ui.click.MultiClickListener2
import app.ui.click.ShareHelper
import app.util8.DensityUtil
import listener.ChildClickListener
import router.RouterHelper
import toast.ToastUtil2

/**
 * Shared child-click listener; [kind] selects which screen [host] belongs to.
 */
class QuizClickListener(
    val host: Any, val kind: Int
) : ChildClickListener {

    /** The online test list's listener. */
    constructor(activity: OnlineTestActivity) : this(activity, KIND_ANSWER_CHILD)

    /**
     * Dispatches on kind first and on view id second; a view id not listed under the chosen kind
     * has no effect. The position is used directly as an index into the host's list, so it must
     * line up with that list.
     */
    override fun onChildClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            // Question cart: rows mix section headers (isSection) and questions, and selection
            // flows both ways between a header and the questions under it.
            KIND_QUES_CART -> {
                val f = host as QuesCartFragment
                // Checks the index before any branch reads the row.
                if (position >= f.questions.size) return
                val entity = f.questions[position]
                when (view.id) {
                    com.callalio.main.R.id.tv_show_ques_details -> {
                        adapter.hasHeaderLayout()
                        // The detail request gets the screen width minus a fixed margin. The call
                        // is enqueued, so the reply is handled by QuesDetailCallback2, which holds
                        // the fragment, and not here.
                        val margin = 60
                        val width = DensityUtil.getScreenWidth(f.requireActivity())
                        val paddingWidth = width - margin
                        ApiClient.getInstance().create(QuestionApi::class.java).getQuesDetail(
                            f.subjectId, entity.id, paddingWidth
                        ).enqueue(QuesDetailCallback2(f))
                    }
                    com.callalio.main.R.id.tv_delete_ques -> {
                        // Asks for confirmation first; the deletion itself is left to
                        // MultiClickListener2, which receives the fragment and the row's entity.
                        val doubleButtonDialog = DialogBuilder.create(f.context as AppCompatActivity, f.getString(com.callalio.main.R.string.ensure_delete_ques), "", f.getString(
                            com.callalio.main.R.string.confirm), f.getString(com.callalio.main.R.string.cancel)
                        )
                        doubleButtonDialog.setListener(MultiClickListener2(f, entity, 2))
                        doubleButtonDialog.show()
                        doubleButtonDialog.setHandler(SafeCallbackHandler.HANDLER_TWO)
                    }
                    com.callalio.main.R.id.iv_select, com.callalio.main.R.id.rl_select, com.callalio.main.R.id.tv_ques_title, com.callalio.main.R.id.iv_collect_question -> {
                        val quesEntity = f.questions[position]
                        // Toggles the clicked row first; every later step reads this new state.
                        quesEntity.isSelected = !quesEntity.isSelected
                        if (!quesEntity.isSection) {
                            // A question row: find its section header and the next header to bound
                            // the section, then derive the header's checkbox from the questions
                            // inside it.
                            val sections = f.getSectionIndexes()
                            // last section header that lies above this question
                            val indexOf = sections.listIterator(sections.size).run {
                                // Walks the header indexes backwards and returns the first one
                                // below position; with headers at [0, 4, 9] and position 6 it
                                // yields 4.
                                while (hasPrevious()) {
                                    val index = previous()
                                    if (index < position) return@run index
                                }
                                null
                            }
                            // When no header lies above the row, index 0 is taken as the header.
                            val realSection = indexOf ?: 0
                            // The section ends at the next header, or at the list end for the last
                            // header: with headers [0, 4, 9] and 12 rows, header 4 gives 9 and
                            // header 9 gives 12.
                            val nextSectionIndex = if (f.getSectionIndexes().indexOf(realSection) == f.getSectionIndexes().size - 1) f.questions.size else f.getSectionIndexes()[f.getSectionIndexes().indexOf(realSection) + 1]
                            var i = 0
                            var checked = ArrayList<Boolean>()
                            // Collects the selection flags of the rows strictly between the header
                            // and the section end, for example rows 5 to 8 for header 4.
                            for (q in f.questions) {
                                if (i++ in realSection + 1 until nextSectionIndex) {
                                    checked.add(q.isSelected)
                                }
                            }
                            // Redraws only the clicked row, with a NOTIFY_SELECT payload so the
                            // adapter can rebind just the selection state.
                            f.questionAdapter.notifyItemChanged(position, "NOTIFY_SELECT")
                            // The header follows its questions: all selected sets it, none
                            // selected clears it, and a mix clears it. In the mixed case the
                            // header is redrawn only when it was set before.
                            if (checked.contains(true) && !checked.contains(false)) {
                                f.questions[realSection].isSelected = true
                                f.questionAdapter.notifyItemChanged(realSection, "NOTIFY_SELECT")
                            } else if (checked.contains(false) && !checked.contains(true)) {
                                f.questions[realSection].isSelected = false
                                f.questionAdapter.notifyItemChanged(realSection, "NOTIFY_SELECT")
                            } else if (checked.contains(true) && checked.contains(false)) {
                                if (f.questions[realSection].isSelected) {
                                    f.questions[realSection].isSelected = false
                                    f.questionAdapter.notifyItemChanged(realSection, "NOTIFY_SELECT")
                                }
                            }
                            // Reports just this one question id with its new state.
                            val qids = listOf(
                                quesEntity.id
                            )
                            val s = if (quesEntity.isSelected) "CHECK" else "NOT_CHECK"
                            f.updateQuesStatus(qids, s)
                        } else {
                            // A header row: every question up to the next header takes the
                            // header's new state.
                            val section = f.getSectionIndexes().indexOf(position)
                            // Uses the same end rule as the question path, looked up from the
                            // header's own index.
                            val nextSectionIndex = if (f.getSectionIndexes().indexOf(position) == f.getSectionIndexes().size - 1) f.questions.size else f.getSectionIndexes()[section + 1]
                            var i = 0
                            val qids = ArrayList<Int>()
                            for (q in f.questions) {
                                if (i++ in position + 1 until nextSectionIndex) {
                                    q.isSelected = quesEntity.isSelected
                                    qids.add(q.id)
                                }
                            }
                            // The redraw count runs from the header to the section end, so header
                            // 4 with next header 9 redraws rows 4 to 8.
                            f.questionAdapter.notifyItemRangeChanged(position, nextSectionIndex - position, "NOTIFY_SELECT")
                            val s = if (quesEntity.isSelected) "CHECK" else "NOT_CHECK"
                            // All of the section's question ids go out in one call, in list order.
                            f.updateQuesStatus(qids, s)
                        }
                        // Called for question and header clicks alike, once the row flags and
                        // status updates are done.
                        f.refreshSelection()
                    }
                }
            }
            // Online test list: only the paper_action button is handled, and the row's status
            // string picks the target screen; any other status does nothing.
            KIND_ANSWER_CHILD -> {
                val a = host as OnlineTestActivity
                when (view.id) {
                    com.callalio.homework.R.id.paper_action -> {
                        // Bounds the index against the adapter's own data, whose items are cast to
                        // OnlineTestListItemBean.
                        if (position < adapter.data.size) {
                            val bean = adapter.data[position] as OnlineTestListItemBean
                            when (bean.status) {
                                "WAIT_COMMIT" -> {
                                    val myReplyId = bean.id
                                    val mySubjectId = a.getSubjectId()
                                    // The extra keys used here differ from those used for the
                                    // other two statuses.
                                    val intent = Intent(a, OnlineTestAnswerActivity::class.java)
                                    intent.putExtra("ONLINE_TEST_REPLY_ID", myReplyId)
                                    intent.putExtra("ONLINE_TEST_SUBJECT_ID", mySubjectId)
                                    a.startActivity(intent)
                                }
                                "REVIEWING" -> {
                                    val myRId = bean.id
                                    val myStbId = a.getSubjectId()
                                    val intent = Intent(a, OnlineTestConfirmAnswerActivity::class.java)
                                    intent.putExtra("MyReplyId", myRId)
                                    intent.putExtra("MySubjectId", myStbId)
                                    // Only this target also receives a JumpResource extra.
                                    intent.putExtra("JumpResource", "MY_JUMP_RESOURCE_LIST")
                                    a.startActivity(intent)
                                }
                                "COMPLETED" -> {
                                    val idMyReplyId = bean.id
                                    val idMySubjectId = a.getSubjectId()
                                    val intent = Intent(a, OnlineTestAnswerParseActivity::class.java)
                                    intent.putExtra("MyReplyId", idMyReplyId)
                                    intent.putExtra("MySubjectId", idMySubjectId)
                                    a.startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }
            // Elite catalogue: the item is cast to EliteNode before the view id is checked, so
            // every child click on this adapter needs an EliteNode at that position.
            KIND_ELITE_CATALOGUE -> {
                val c = host as EliteCatalogueFragment
                val node = adapter.getItem(position) as EliteNode
                when (view.id) {
                    com.callalio.paper.R.id.cl_layout -> {
                        // Expansion is handed to the fragment, which gets both the node and its
                        // adapter position.
                        c.expandNode(node, position)
                    }
                }
            }
            KIND_ELITE_BASKET -> {
                // The local host shadows the property with its cast type. The position is stored
                // before the bounds check, so it is recorded even when the click is then ignored.
                val host = host as QuesCompilationActivity
                host.selectedPosition = position
                // Returns on a null, empty or too short list before any row is read.
                if (host.questions == null || host.questions.isEmpty() || position >= host.questions.size)
                    return
                val questionA = host.questions[position]
                when (view.id) {
                    com.callalio.paper.R.id.tv_show_ques_details -> {
                        // Flips isShowDetail and redraws the row with a show_detail payload; both
                        // branches notify in the same way.
                        if (questionA.isShowDetail) {
                            questionA.isShowDetail = false
                            adapter.notifyItemChanged(position, "show_detail")
                        } else {
                            questionA.isShowDetail = true
                            adapter.notifyItemChanged(position, "show_detail")
                        }
                    }
                    com.callalio.basket.R.id.detail_btn -> {
                        // The question is stored first, so it is already set when showDetailPage
                        // is called.
                        host.currentQuestion = questionA
                        host.showDetailPage()
                    }
                    com.callalio.paper.R.id.vip_open -> {
                        // Records a pending action code on the host, then shows its status page;
                        // the feedback, download, add-to-basket and video branches use the same
                        // pattern with other codes.
                        host.pendingAction = 2
                        host.showStatusPage()
                    }
                    com.callalio.basket.R.id.btn_open_member -> {
                        Router.navigate("/common/MemberActivity")
                    }
                    com.callalio.basket.R.id.feedback_btn -> {
                        // Logged in: open the feedback route with the subject and this question's
                        // id. Otherwise the id is kept on the host along with the pending code.
                        if (host.loggedIn) {
                            RouterHelper.getInstance().build("/me/FeedbackActivity")
                                .withInt("subject_id", host.subjectId).withInt("QUESTION_ID", questionA.id)
                                .navigation()
                        } else {
                            host.questionId = questionA.id
                            host.pendingAction = 5
                            host.showStatusPage()
                        }
                    }
                    com.callalio.paper.R.id.download_btn -> {
                        if (host.loggedIn) {
                            // The audio flag is true only for a non-null, non-empty audio string.
                            val audio = questionA.audio != null && questionA.audio!!.length > 0
                            DownloadCheckActivity.start(host, "QUESTION", questionA.id, audio)
                        } else {
                            host.pendingAction = 3
                            host.showStatusPage()
                        }
                    }
                    com.callalio.paper.R.id.btn_add_to_basket -> {
                        // Set before the login check, so the pending code is on the host whichever
                        // path runs.
                        host.pendingAction = 4
                        if (host.loggedIn) {
                            // A second gate after login; when checkLogin returns false, nothing is
                            // posted.
                            if (host.checkLogin(host.subjectId)) {
                                // Toggles by basket state: a question already in the basket is
                                // removed by id, and any other question is added. basketAction and
                                // currentPosition are recorded on the host before posting.
                                if (questionA.isAddToBasket) {
                                    host.basketAction = "DEL_QUES"
                                    host.currentPosition = position
                                    val delBean: MutableList<Int> = ArrayList()
                                    delBean.add(questionA.id)
                                    // The remove body carries the subject, the action, the last
                                    // update time from CodeRegistry and the single id.
                                    host.basketViewModel.postBasket(
                                        NewQuestionBasketCenterBody(
                                            host.subjectId, host.basketAction, CodeRegistry.getLastUpdateTime(), delBean
                                        )
                                    )
                                } else {
                                    host.basketAction = "ADD_QUES"
                                    host.currentPosition = position
                                    val extBeans: MutableList<ExtBody> = ArrayList<ExtBody>()
                                    // Extension data comes only from the third knowledge entry, so
                                    // a question with two or fewer knowledges is added with a null
                                    // extension.
                                    if (questionA.knowledges != null && !questionA.knowledges.isEmpty() && questionA.knowledges.size > 2) {
                                        val extBody = ExtBody(
                                            questionA.knowledges[2].id, questionA.knowledges[2].name, questionA.type.choice,
                                            questionA.title
                                        )
                                        extBeans.add(extBody)
                                    }
                                    val questionBasketBeans: MutableList<QuesBasketBody> =
                                        ArrayList<QuesBasketBody>()
                                    // Sends one question marked CHECK with its source, type, child
                                    // count and difficulty; the fourth argument is null.
                                    questionBasketBeans.add(
                                        QuesBasketBody(
                                            questionA.id, questionA.from, "CHECK", null, questionA.type.id, questionA.type.name,
                                            questionA.childCount, questionA.diff, if (extBeans.isEmpty()) null else extBeans[0]
                                        )
                                    )
                                    // For adding, the id list argument is null and the question
                                    // list is passed in its place.
                                    host.basketViewModel.postBasket(
                                        NewQuestionBasketCenterBody(
                                            host.subjectId, host.basketAction, CodeRegistry.getLastUpdateTime(), null,
                                            questionBasketBeans
                                        )
                                    )
                                }
                            }
                        } else {
                            // Not logged in: only the status page is shown, since the pending code
                            // was already set above.
                            host.showStatusPage()
                        }
                    }
                    com.callalio.basket.R.id.favorite_btn -> {
                        if (host.loggedIn) {
                            // collectPosition is set in both branches before the view model call.
                            // Collecting sends a QuesCollectBean; cancelling sends the subject and
                            // question id as strings.
                            if (!questionA.isCollect) {
                                host.collectPosition = position
                                host.questionViewModel.collectQuestion(QuesCollectBean(questionA.id, host.subjectId))
                            } else {
                                host.collectPosition = position
                                host.questionViewModel.cancelCollect(host.subjectId.toString(), questionA.id.toString())
                            }
                        } else {
                            host.showStatusPage()
                        }
                    }
                    com.callalio.basket.R.id.tv_paper_original -> {
                        // Nothing happens unless the first paper source exists and is valid; its
                        // id is converted to Int for the route.
                        val source = questionA.paperSources.firstOrNull()
                        if (source == null || !source.isValid) {
                            return
                        }
                        // Reads the same first source that was checked above.
                        val paper = questionA.paperSources.firstOrNull()
                        if (paper != null) {
                            RouterHelper.getInstance().build("/paper/PaperDetailActivity")
                                .withInt("PAPER_ID", paper.id.toInt()).navigation()
                        }
                    }
                    com.callalio.basket.R.id.ll_video_lesson -> {
                        // Logged in: play the question's video through the route. Otherwise the
                        // URL is kept on the host with the pending code.
                        if (host.loggedIn) {
                            RouterHelper.getInstance().build("/common/activity/CustomVideoActivity")
                                .withString("video_url", questionA.video).navigation()
                        } else {
                            host.videoUrl = questionA.video
                            host.pendingAction = 7
                            host.showStatusPage()
                        }
                    }
                    com.callalio.basket.R.id.ll_share -> {
                        // Shares one question: the params name it by id and subject with type
                        // QUES, and the list holds only this question.
                        ShareHelper(host).setData(
                            GetShareParamsBean(questionA.id.toString(), host.subjectId.toString(), "QUES"),
                            listOf(questionA)
                        )
                    }
                }
            }
            KIND_CHOOSE_QUES -> {
                // Question count editor: each row is a question type whose quesList holds one item
                // per requested question, and quesNum is kept equal to that list's size.
                val ec = host as EditeDiffAndQuesCountActivity
                // Rejects positions outside the question type list before reading from it.
                if (position < 0 || position >= ec.getQuestionTypes().size) return
                val questionTypeBean = ec.getQuestionTypes()[position]
                when (view.id) {
                    com.callalio.paper.R.id.iv_add_ques -> {
                        // The difficulty is read from getQuesDiffs at the same index, so that list
                        // must be at least as long.
                        if (position >= 0 && position < ec.getQuesDiffs().size) {
                            // Adding is blocked, with a toast, when the list holds exactly 100
                            // items.
                            if (questionTypeBean.quesList != null && questionTypeBean.quesList!!.size == 100) {
                                ToastUtil2.show("题目数量不能超过100题")
                            } else {
                                questionTypeBean.quesNum = if (questionTypeBean.quesNum == null) null else questionTypeBean.quesNum!! + 1
                                // Works on a mutable copy of the list, or on a new list when it is
                                // null, and assigns it back afterwards.
                                val quesListItems = (if (questionTypeBean.quesList == null) ArrayList<QuesListItem>() else questionTypeBean.quesList!!.toMutableList())
                                // The new item is built from a copy() of the difficulty at this
                                // index, not from the instance held by getQuesDiffs.
                                val quesDiff = ec.getQuesDiffs()[position]?.copy()?.copy()
                                quesListItems.add(QuesListItem(quesDiff))
                                questionTypeBean.quesList = quesListItems
                                // quesNum ends as the list size whatever it held before: a list of
                                // 3 becomes 4 items and quesNum 4.
                                questionTypeBean.quesNum = if (questionTypeBean.quesList == null) null else questionTypeBean.quesList!!.size
                                // The host is told which position changed.
                                ec.refreshQuesNumbers(position)
                            }
                        }
                    }
                    com.callalio.paper.R.id.iv_remove_ques -> {
                        // Any count other than 1, including null, shrinks the list; a count of
                        // exactly 1 removes the whole question type row.
                        if (questionTypeBean.quesNum == null || questionTypeBean.quesNum != 1) {
                            questionTypeBean.quesNum = if (questionTypeBean.quesNum == null) null else questionTypeBean.quesNum!! - 1
                            val quesListItems = (if (questionTypeBean.quesList == null) ArrayList<QuesListItem>() else questionTypeBean.quesList!!.toMutableList())
                            // An empty list stays empty, which leaves quesNum at 0.
                            if (quesListItems.isNotEmpty()) quesListItems.removeAt(quesListItems.size - 1)
                            questionTypeBean.quesList = quesListItems
                            // As with adding, quesNum is reset to the list size, so 3 items become
                            // 2 and quesNum becomes 2.
                            questionTypeBean.quesNum = if (questionTypeBean.quesList == null) null else questionTypeBean.quesList!!.size
                            ec.refreshQuesNumbers(position)
                        } else {
                            try {
                                // The row is removed from the backing list before
                                // notifyItemRemoved, so the adapter sees the new size.
                                ec.getQuestionTypes().removeAt(position)
                                ec.getAdapter().notifyItemRemoved(position)
                                ec.refreshQuesNumbers(position)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ec.showToast("删除失败，请重试")
                            }
                        }
                    }
                }
            }
            else -> {
                // Any other kind is treated as a question detail fragment, and the row is read
                // directly by position.
                val d = host as QuesDetailFragment
                val entityA = d.getQuestions()[position]
                when (view.id) {
                    com.callalio.paper.R.id.tv_show_ques_details -> {
                        // Only operable rows toggle their detail.
                        if (entityA.isOperable) {
                            // When a header layout is present, the adapter position is one more
                            // than the data index, so index 3 redraws adapter row 4.
                            val posA = if (adapter.hasHeaderLayout()) position + 1 else position
                            if (entityA.isShowDetail) {
                                entityA.isShowDetail = false
                                adapter.notifyItemChanged(posA, "PAYLOAD_SHOW_DETAIL")
                            } else {
                                entityA.isShowDetail = true
                                adapter.notifyItemChanged(posA, "PAYLOAD_SHOW_DETAIL")
                            }
                        }
                    }
                    com.callalio.paper.R.id.vip_open -> {
                        // Here and in the logged-out branches below, the fragment's promptLogin is
                        // called; the feedback and video branches set a pending code first.
                        d.promptLogin()
                    }
                    com.callalio.common.R.id.btn_open_member -> {
                        Router.navigate("/common/MemberActivity")
                    }
                    com.callalio.paper.R.id.detail_btn -> {
                        QuesDetailActivity.start(d.requireActivity(), entityA.id.toString(), d.getSubjectId())
                    }
                    com.callalio.paper.R.id.download_btn -> {
                        if (d.isLoggedIn()) {
                            val audio = entityA.audio != null && entityA.audio!!.length > 0
                            // The download type comes from the fragment, and the fragment's
                            // subject id is passed as well.
                            DownloadCheckActivity.start(d.requireActivity(), d.downloadType, entityA.id, audio, 0, null, d.subjectId)
                        } else {
                            d.promptLogin()
                        }
                    }
                    com.callalio.paper.R.id.btn_add_to_basket -> {
                        if (d.isLoggedIn()) {
                            // Beyond login, checkAccountRole with the subject and 1 must pass;
                            // otherwise the click does nothing.
                            if (d.checkAccountRole(d.getSubjectId(), 1)) {
                                if (entityA.isAddToBasket) {
                                    // The entity, its index and the action are stored on the
                                    // fragment first. The request body reads the action back
                                    // through getRequestAction, so setRequestAction must run
                                    // before it.
                                    d.setQuestionProp(entityA)
                                    d.setQuestionIndex(position)
                                    d.setRequestAction("DEL_QUES")
                                    val quesIds: MutableList<Int> = ArrayList()
                                    quesIds.add(entityA.id)
                                    d.getBasketViewModel().postBasketItems(
                                        NewQuestionBasketCenterBody(d.getSubjectId(), d.getRequestAction(), CodeRegistry.getLastUpdateTime(), quesIds)
                                    )
                                } else {
                                    d.setQuestionProp(entityA)
                                    d.setQuestionIndex(position)
                                    d.setRequestAction("ADD_QUES")
                                    val extBeans: MutableList<ExtBody?> = ArrayList<ExtBody?>()
                                    // Same rule as on the basket screen: only a third knowledge
                                    // entry yields extension data.
                                    if (entityA.knowledges != null && !entityA.knowledges.isEmpty() && entityA.knowledges.size > 2) {
                                        val extBody = ExtBody(
                                            entityA.knowledges[2].id, entityA.knowledges[2].name, entityA.type.choice,
                                            entityA.title
                                        )
                                        extBeans.add(extBody)
                                    }
                                    val questionBasketBeans: MutableList<QuesBasketBody> =
                                        ArrayList<QuesBasketBody>()
                                    questionBasketBeans.add(
                                        QuesBasketBody(
                                            entityA.id, entityA.from, "CHECK", null, entityA.type.id, entityA.type.name,
                                            entityA.childCount, entityA.diff, if (extBeans.isEmpty()) null else extBeans[0]
                                        )
                                    )
                                    // Add requests pass null for the id list and send the question
                                    // list, with the same body layout as on the basket screen.
                                    d.getBasketViewModel().postBasketItems(
                                        NewQuestionBasketCenterBody(
                                            d.getSubjectId(), d.getRequestAction(), CodeRegistry.getLastUpdateTime(), null,
                                            questionBasketBeans
                                        )
                                    )
                                }
                            }
                        } else {
                            d.promptLogin()
                        }
                    }
                    com.callalio.paper.R.id.favorite_btn -> {
                        if (d.isLoggedIn()) {
                            // The collect source and position are set on the fragment before
                            // either view model call.
                            d.setCollectSource(1)
                            d.setPosition(position)
                            if (entityA.isCollect) {
                                d.getQuesViewModel().cancelCollect(d.getSubjectId().toString(), entityA.id.toString())
                            } else {
                                d.getQuesViewModel().collectQuestion(QuesCollectBean(entityA.id, d.getSubjectId()))
                            }
                        } else {
                            d.promptLogin()
                        }
                    }
                    com.callalio.paper.R.id.feedback_btn -> {
                        if (d.isLoggedIn()) {
                            // The question id comes from the fragment's getQuestionId, not from
                            // the clicked row.
                            RouterHelper.getInstance().build("/me/FeedbackActivity")
                                .withInt("subject_id", d.getSubjectId()).withInt("QUESTION_ID", d.getQuestionId()).navigation()
                        } else {
                            d.setPendingAction(5)
                            d.promptLogin()
                        }
                    }
                    com.callalio.paper.R.id.tv_paper_original -> {
                        // Checking the paper source and navigating to it are left to the fragment.
                        d.openPaperDetail(entityA)
                    }
                    com.callalio.paper.R.id.ll_video_lesson -> {
                        if (d.isLoggedIn()) {
                            RouterHelper.getInstance().build("/common/activity/CustomVideoActivity")
                                .withString("video_url", entityA.getVideo()).navigation()
                        } else {
                            d.setPendingAction(6)
                            d.promptLogin()
                        }
                    }
                    com.callalio.common.R.id.ll_share -> {
                        // Shares the clicked question, with the fragment as the ShareHelper host.
                        ShareHelper(d).setData(
                            GetShareParamsBean(entityA.id.toString(), d.getSubjectId().toString(), "QUES"),
                            listOf(entityA)
                        )
                    }
                }
            }
        }
    }

    /**
     * Kind codes passed by callers; any value not listed here reaches the question detail branch.
     */
    private companion object {
        private const val KIND_QUES_CART = 1
        private const val KIND_ANSWER_CHILD = 0
        private const val KIND_ELITE_CATALOGUE = 4
        private const val KIND_ELITE_BASKET = 2
        private const val KIND_CHOOSE_QUES = 3
    }
}
