/*
 * Routes child-view clicks from list adapters to one of five handlers, picking one by caseIndex
 * and casting target to the matching host type, so a mismatched target and caseIndex throws
 * ClassCastException on the first click. Each handler reads state from its host, such as the
 * question list, login flag and subject id. It then writes fields back onto the host, such as the
 * clicked position, an event type or the pending basket action. Finally it refreshes one adapter
 * row, issues a view-model request, posts a sticky event or navigates by route path. The two
 * question screens build basket requests the same way: a removal sends only the question id, and
 * an addition sends a full QuesBasketBody.
 */
package app.listener

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.view.View
import app.bean.ChapterSelection
import app.callback.Router
import click.ChildClickListener
import com.callalio.common.bean.ExtBody
import com.callalio.common.bean.GetShareParamsBean
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.QuesBasketBody
import com.callalio.common.bean.QuesCollectBean
import com.callalio.main.activity.PaperAnalysisActivity
import com.callalio.paper.R
import com.callalio.paper.activity.ChapterSelectQuesActivity
import com.callalio.paper.activity.DownloadCheckActivity
import com.callalio.paper.activity.PoliticsHotQuestionActivity
import com.callalio.paper.bean.ChapterNode
import com.callalio.paper.fragment.SetChapterFragment
import event.EventCenter
import paper.PaperSourceUtils
import app.playback.CodeRegistry
import app.popup.ChapterPopupWindow
import router.RouterHelper
import share.ShareHelper
import util.CollectionUtils

/**
 * 列表子控件点击监听，按 caseIndex 分派到对应宿主的处理逻辑。
 *
 * @param target  点击事件的宿主对象
 * @param caseIndex  宿主类型索引：0-3 对应不同页面，其余对应 ChapterPopupWindow
 */
class ActivityClickListener(
    val target: Any,
    val caseIndex: Int
) : ChildClickListener {

    /**
     * Only 0 to 3 are matched explicitly, so every other value, including negatives, is treated as
     * the ChapterPopupWindow case.
     */
    override fun onItemChildClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        when (caseIndex) {
            0 -> onPaperAnalysisClick(target as PaperAnalysisActivity, view)
            1 -> onChapterSelectQuesClick(target as ChapterSelectQuesActivity, adapter, view, position)
            2 -> onPoliticsHotQuestionClick(target as PoliticsHotQuestionActivity, adapter, view, position)
            3 -> onSetChapterClick(target as SetChapterFragment, adapter, position, view)
            else -> onChapterPopupClick(target as ChapterPopupWindow, adapter, position, view)
        }
    }

    // ------------------------------------------------------------------
    // PaperAnalysisActivity
    // ------------------------------------------------------------------
    private fun onPaperAnalysisClick(activity: PaperAnalysisActivity, view: View) {
        // Only the child view with this id reacts; every other child click on this host is
        // ignored.
        if (view.id != 2131298987) return

        // While paperAnalysis is null nothing is posted and no page opens; otherwise the data is
        // posted sticky before the route is built.
        val data = activity.paperAnalysis ?: return
        EventCenter.getDefault().postSticky(data)

        RouterHelper.getInstance().build("/paper/PaperInfoPageActivity")
            .withString("subject_id", activity.subjectId)
            .navigation()
    }

    // ------------------------------------------------------------------
    // ChapterSelectQuesActivity
    // ------------------------------------------------------------------
    private fun onChapterSelectQuesClick(
        activity: ChapterSelectQuesActivity,
        adapter: ItemAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The index is stored before the null and range checks, so it changes even when the click
        // is then ignored.
        activity.eventQuestionIndex = position
        val questions = activity.questions ?: return
        // Stops on an empty list or a position at or past the end; for example, with 3 questions,
        // position 3 returns here.
        if (questions.isEmpty() || position >= questions.size) return
        val question = questions[position]

        when (view.id) {
            R.id.tv_details -> {
                // Flips isShowDetail; the "show_detail" payload asks the adapter for a partial
                // rebind of just this row.
                if (question.isShowDetail) {
                    question.isShowDetail = false
                    adapter.notifyItemChanged(position, "show_detail")
                } else {
                    question.isShowDetail = true
                    adapter.notifyItemChanged(position, "show_detail")
                }
            }

            R.id.iv_audio_play -> {
                // eventType records which click reached the host: 2 audio, 3 download without
                // login, 4 basket, 5 feedback without login, 7 explanation without login.
                activity.eventType = 2
                activity.hideLoading()
            }

            R.id.tv_characteristic -> {
                Router.navigate("/common/MemberActivity")
            }

            R.id.iv_analytic -> {
                activity.currentQuestion = question
                activity.openAnalysis()
            }

            R.id.iv_download -> {
                if (activity.isLoggedIn) {
                    // hasAudio is true only for a non-null, non-empty audio string; null gives
                    // length 0 and so false.
                    val hasAudio = (question.audio?.length ?: 0) > 0
                    DownloadCheckActivity.start(activity, "QUESTION", question.id, hasAudio)
                } else {
                    activity.eventType = 3
                    activity.hideLoading()
                }
            }

            R.id.ll_cart -> {
                // eventType 4 is set before the login check, so it is recorded whether or not the
                // user is logged in.
                activity.eventType = 4
                if (!activity.isLoggedIn) {
                    activity.hideLoading()
                    return
                }
                // The basket is not touched when checkSingleAccount returns false.
                if (!activity.checkSingleAccount(activity.subjectId)) return

                // isAddToBasket picks the direction: a question already in the basket is removed,
                // otherwise it is added.
                if (question.isAddToBasket) {
                    // 移除购物车
                    activity.pendingAction = "DEL_QUES"
                    // The clicked row is stored on the activity before the request is issued.
                    activity.basketClickedIndex = position
                    val ids = arrayListOf(question.id)
                    // A removal request carries only the question id; pendingAction was assigned
                    // just above, so the non-null assertion holds. CodeRegistry.lastUpdateTime
                    // goes out as updateBasketTime.
                    val body = NewQuestionBasketCenterBody(
                        subjectId = activity.subjectId,
                        action = activity.pendingAction!!,
                        updateBasketTime = CodeRegistry.lastUpdateTime,
                        questionIds = ids
                    )
                    activity.basketViewModel.updateBasket(body)
                } else {
                    // 添加购物车
                    activity.pendingAction = "ADD_QUES"
                    activity.basketClickedIndex = position
                    val knowledges = question.knowledges
                    // The ext body is built only when there are at least three knowledge entries,
                    // and it uses the third one (index 2). For example, two entries give a null
                    // ext.
                    val ext = if (!knowledges.isNullOrEmpty() && knowledges.size > 2) {
                        ExtBody(
                            code = knowledges[2].id,
                            name = knowledges[2].name,
                            choice = question.type.choice!!,
                            title = question.title
                        )
                    } else null
                    // The addition sends a one-element list describing this question, with status
                    // "CHECK" and its type, child count and difficulty.
                    val list = arrayListOf(
                        QuesBasketBody(
                            id = question.id,
                            from = question.from,
                            status = "CHECK",
                            questionTypeId = question.type.id,
                            questionTypeName = question.type.name,
                            quesCount = question.childCount,
                            diff = question.diff,
                            extBody = ext
                        )
                    )
                    // Same request shape as the removal, but with the questions list filled
                    // instead of questionIds.
                    val body = NewQuestionBasketCenterBody(
                        subjectId = activity.subjectId,
                        action = activity.pendingAction!!,
                        updateBasketTime = CodeRegistry.lastUpdateTime,
                        questions = list
                    )
                    activity.basketViewModel.updateBasket(body)

                }
            }

            // The current isCollect flag chooses between collect and cancelCollect. Both branches
            // store the row in clickedIndex. collect takes a bean, while cancelCollect takes both
            // ids as strings.
            R.id.iv_collection -> {
                if (activity.isLoggedIn) {
                    if (!question.isCollect) {
                        activity.clickedIndex = position
                        val bean = QuesCollectBean(question.id, activity.subjectId)
                        activity.chapterViewModel.collect(bean)
                    } else {
                        activity.clickedIndex = position
                        activity.chapterViewModel.cancelCollect(
                            activity.subjectId.toString(), question.id.toString()
                        )
                    }
                } else {
                    // Without login only hideLoading runs, and eventType keeps whatever value it
                    // last had.
                    activity.hideLoading()
                }
            }

            R.id.tv_source -> {
                // Navigates only when firstValid returns a source whose isValid is true; the
                // source id is narrowed to Int for PAPER_ID.
                val source = PaperSourceUtils.firstValid(question.paperSources)
                if (source != null && source.isValid) {
                    val valid = PaperSourceUtils.firstValid(question.paperSources)
                    if (valid != null) {
                        RouterHelper.getInstance().build("/paper/PaperDetailActivity")
                            .withInt("PAPER_ID", valid.id.toInt())
                            .navigation()
                    }
                }
            }

            R.id.iv_feedback -> {
                if (activity.isLoggedIn) {
                    RouterHelper.getInstance().build("/me/FeedbackActivity")
                        .withInt("subject_id", activity.subjectId)
                        .withInt("QUESTION_ID", question.id)
                        .navigation()
                } else {
                    // Instead of navigating, the question id is kept on the activity together with
                    // eventType 5.
                    activity.questionId = question.id
                    activity.eventType = 5
                    activity.hideLoading()
                }
            }

            R.id.tv_see_explanation -> {
                if (activity.isLoggedIn) {
                    val video = question.video
                    RouterHelper.getInstance().build("/common/activity/CustomVideoActivity")
                        .withString("video_url", video)
                        .navigation()
                } else {
                    // Likewise, the video URL is kept on the activity with eventType 7 instead of
                    // opening the player.
                    activity.videoUrl = question.video
                    activity.eventType = 7
                    activity.hideLoading()
                }
            }

            R.id.iv_share -> {
                // The share target is described by the question id, the subject id and the "QUES"
                // type, with the question wrapped in a list.
                val share = ShareHelper(activity)
                share.setData(
                    GetShareParamsBean(
                        question.id.toString(), activity.subjectId.toString(), "QUES"
                    ),
                    CollectionUtils.toList(question)
                )
            }
        }
    }

    // ------------------------------------------------------------------
    // PoliticsHotQuestionActivity
    // ------------------------------------------------------------------
    private fun onPoliticsHotQuestionClick(
        activity: PoliticsHotQuestionActivity,
        adapter: ItemAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // currentPosition is stored first, then the question is read directly by position, which
        // must be a valid index of questions.
        activity.currentPosition = position
        val question = activity.questions[position]

        when (view.id) {
            R.id.tv_details -> {
                if (question.isShowDetail) {
                    question.isShowDetail = false
                    adapter.notifyItemChanged(position, "show_detail")
                } else {
                    question.isShowDetail = true
                    adapter.notifyItemChanged(position, "show_detail")
                }
            }

            // On this screen, the audio click and every not-logged-in branch only call
            // showLoading, and no event type is recorded.
            R.id.iv_audio_play -> activity.showLoading()

            R.id.tv_characteristic -> Router.navigate("/common/MemberActivity")

            R.id.iv_analytic -> {
                activity.currentQuestion = question
                activity.openAnalysis()
            }

            R.id.iv_download -> {
                if (activity.isLoggedIn) {
                    val hasAudio = (question.audio?.length ?: 0) > 0
                    DownloadCheckActivity.start(activity, "QUESTION", question.id, hasAudio)
                } else {
                    activity.showLoading()
                }
            }

            R.id.ll_cart -> {
                // Without login, the only effect is showLoading. checkSingleAccount runs only after
                // the login check passes.
                if (activity.isLoggedIn) {
                    // If checkSingleAccount returns false, the basket is not touched.
                    if (!activity.checkSingleAccount(activity.subjectId)) return
                    if (question.isAddToBasket) {
                        activity.pendingAction = "DEL_QUES"
                        // basketPosition holds the clicked row for the basket request that
                        // follows.
                        activity.basketPosition = position
                        val ids = arrayListOf(question.id)
                        val body = NewQuestionBasketCenterBody(
                            subjectId = activity.subjectId,
                            action = activity.pendingAction!!,
                            updateBasketTime = CodeRegistry.lastUpdateTime,
                            questionIds = ids
                        )
                        // Basket requests on this screen go through hotViewModel, while collection
                        // requests go through basketViewModel.
                        activity.hotViewModel.updateBasket(body)
                    } else {
                        activity.pendingAction = "ADD_QUES"
                        activity.basketPosition = position
                        val knowledges = question.knowledges
                        // Same rule as the chapter screen: the ext body comes from the third
                        // knowledge entry, if there is one.
                        val ext = if (!knowledges.isNullOrEmpty() && knowledges.size > 2) {
                            ExtBody(
                                code = knowledges[2].id,
                                name = knowledges[2].name,
                                choice = question.type.choice!!,
                                title = question.title
                            )
                        } else null
                        val list = arrayListOf(
                            QuesBasketBody(
                                id = question.id,
                                from = question.from,
                                status = "CHECK",
                                questionTypeId = question.type.id,
                                questionTypeName = question.type.name,
                                quesCount = question.childCount,
                                diff = question.diff,
                                extBody = ext
                            )
                        )
                        val body = NewQuestionBasketCenterBody(
                            subjectId = activity.subjectId,
                            action = activity.pendingAction!!,
                            updateBasketTime = CodeRegistry.lastUpdateTime,
                            questions = list
                        )
                        activity.hotViewModel.updateBasket(body)
                    }
                } else {
                    activity.showLoading()
                }
            }

            R.id.iv_collection -> {
                if (activity.isLoggedIn) {
                    if (!question.isCollect) {
                        // collectPosition is set in both branches before the request, so it always
                        // names the row that was clicked.
                        activity.collectPosition = position
                        val bean = QuesCollectBean(question.id, activity.subjectId)
                        activity.basketViewModel.collect(bean)
                    } else {
                        activity.collectPosition = position
                        activity.basketViewModel.cancelCollect(
                            activity.subjectId.toString(), question.id.toString()
                        )
                    }
                } else {
                    activity.showLoading()
                }
            }

            R.id.iv_feedback -> {
                if (activity.isLoggedIn) {
                    RouterHelper.getInstance().build("/me/FeedbackActivity")
                        .withInt("subject_id", activity.subjectId)
                        .withInt("QUESTION_ID", question.id)
                        .navigation()
                } else {
                    question.id
                    activity.showLoading()
                }
            }

            R.id.tv_source -> {
                val source = PaperSourceUtils.firstValid(question.paperSources)
                // Opens the paper page only for a source that firstValid returns and that reports
                // isValid.
                if (source != null && source.isValid) {
                    val valid = PaperSourceUtils.firstValid(question.paperSources)
                    if (valid != null) {
                        RouterHelper.getInstance().build("/paper/PaperDetailActivity")
                            .withInt("PAPER_ID", valid.id.toInt())
                            .navigation()
                    }
                }
            }

            R.id.tv_see_explanation -> {
                if (activity.isLoggedIn) {
                    val video = question.video
                    RouterHelper.getInstance().build("/common/activity/CustomVideoActivity")
                        .withString("video_url", video)
                        .navigation()
                } else {
                    question.video
                    activity.showLoading()
                }
            }

            R.id.iv_share -> {
                val share = ShareHelper(activity)
                share.setData(
                    GetShareParamsBean(
                        question.id.toString(), activity.subjectId.toString(), "QUES"
                    ),
                    CollectionUtils.toList(question)
                )
            }
        }
    }

    // ------------------------------------------------------------------
    // SetChapterFragment
    // ------------------------------------------------------------------
    private fun onSetChapterClick(fragment: SetChapterFragment, adapter: ItemAdapter<*, *>, position: Int, view: View) {
        // Rejects negative and past-end positions, measured against the fragment's chapterAdapter,
        // before reading the node from the adapter passed in.
        if (position < 0 || position >= fragment.chapterAdapter.items.size) return
        val node = adapter.getItem(position) as ChapterNode

        when (view.id) {
            R.id.rbCheckBox -> {
                // 切换选中状态
                node.isSelected = !node.isSelected
                // The row is refreshed with a payload right after its isSelected flag is flipped.
                adapter.notifyItemChanged(position, 111)

                // The parent is updated first; non-leaf nodes then also call propagateSelection,
                // so the tree is settled before the event is built.
                fragment.updateParentSelection(node)

                if (!node.isLeaf) {
                    fragment.propagateSelection(node)
                }

                // With no currentQuesNum the selection changes but no event is posted; otherwise
                // its value minus one is sent, so 5 becomes 4.
                val sticky = fragment.currentQuesNum ?: return
                val currentNum = sticky.toInt()
                val eventBus = EventCenter.getDefault()
                // Selected nodes are gathered from the full chapterNodes after the updates above,
                // so the sticky event reflects the new state.
                val selectedNodes = fragment.collectSelectedNodes(fragment.chapterNodes)
                val textbook = fragment.selectTextBook
                val allNodes = fragment.chapterNodes
                eventBus.postSticky(ChapterSelection(selectedNodes, currentNum - 1, textbook, allNodes))
            }
            // The expand control passes both the node and its position to the fragment.
            R.id.cb_expand -> fragment.onNodeClick(node, position)
        }
    }

    // ------------------------------------------------------------------
    // ChapterPopupWindow
    // ------------------------------------------------------------------
    private fun onChapterPopupClick(popup: ChapterPopupWindow, adapter: ItemAdapter<*, *>, position: Int, view: View) {
        // The node is read from the adapter and cast to ChapterNode without a range check on
        // position.
        val node = adapter.getItem(position) as ChapterNode
        // Only the ll_chapter child reacts; it hands the node and its position to updateSiblings.
        if (view.id == R.id.ll_chapter) {
            popup.updateSiblings(node, position)
        }
    }
}
