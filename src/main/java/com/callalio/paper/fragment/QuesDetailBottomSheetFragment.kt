/*
 * Shows one question passed in the fragment arguments, with its full detail, its answer info and a
 * list of similar questions, and lets the user add or remove questions from the question basket.
 * initData reads the ids and registers LiveData observers on three view models; initListener
 * starts the detail and similar-question loads; initView binds the static header, buttons and the
 * RecyclerView. Basket edits update the local id list and post a BasketCountEvent at once, and the
 * request's result later updates CodeRegistry.lastUpdateTime and notifies basket listeners.
 */
package com.callalio.paper.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.QuestionAdapter2
import app.click.SubjectClickListener
import app.event.EventDispatcher
import app.login.model.BasketCountEvent
import app.loading.LoadingDialogs
import app.paper.pager.ActionClickListener
import app.paper.ui.ListenerRegistry
import app.paper.viewmodel.PaperViewModel
import app.playback.AudioHelper
import app.playback.CodeRegistry
import app.ui.click.ItemChildClickHandler
import app.util8.DensityUtil
import app.viewmodel.ApiViewModel
import app.viewmodel.QuestionBasketViewModel
import com.callalio.common.base.BaseApplication
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.ExtBody
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.QuesBasketBody
import com.callalio.common.bean.Question
import com.callalio.common.view.CommonAnswerInfo
import com.callalio.common.view.CommonQuesView
import com.callalio.paper.R

class QuesDetailBottomSheetFragment : BaseFragment() {
    override fun getLayoutId2() = R.layout.bottom_sheet_quesdetail

    companion object {}

    private val detailViewModel by lazy { ViewModelProviders.of(this).get(ApiViewModel::class.java) }
    val quesListViewModel by lazy { ViewModelProviders.of(this).get(PaperViewModel::class.java) }
    private val basketCenterViewModel by lazy { ViewModelProviders.of(this).get(QuestionBasketViewModel::class.java) }

    /**
     * Reads the Question under "QUESTION_BEAN", using the typed getSerializable overload from API
     * 33 (TIRAMISU) and a cast below it; null when there are no arguments or no such entry.
     */
    val question by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("QUESTION_BEAN", Question::class.java)
        } else {
            arguments?.getSerializable("QUESTION_BEAN") as Question?
        }
    }
    var questionId = 0
    @JvmField
    var subjectId = 0
    /**
     * The adapter is built on this same list instance, so changes here show only after an adapter
     * notify call.
     */
    val questions = arrayListOf<Question>()
    /** questions, under the name the row taps (ItemChildClickHandler) read. */
    val similarQuesList get() = questions
    val adapter = QuestionAdapter2(questions)
    @JvmField
    var basketQuesIds = BaseApplication.instance().basketQuesIdList
    /**
     * Kind of the most recent basket request, read by the basketAddResult observer; with two
     * requests in flight it holds whichever was sent last.
     */
    private var action: String = ""

    override fun initView() {
        // The "position" argument is zero-based, so position 0 shows "1"; without arguments it
        // also shows "1".
        val pos = (arguments?.getInt("position") ?: 0) + 1

        val beforeActivity = arguments?.getString("source") ?: ""
        requireView().findViewById<TextView>(R.id.tv_ques_num).text = pos.toString()
        requireView().findViewById<TextView>(R.id.tv_after_source).text = beforeActivity
        requireView().findViewById<TextView>(R.id.tv_close).setOnClickListener(SubjectClickListener(this, 25))
        requireView().findViewById<TextView>(R.id.tv_add_test_paper).setOnClickListener(ActionClickListener(this, 7))
        // The label reflects whether questionId is in basketQuesIds at the time initView runs.
        requireView().findViewById<TextView>(R.id.tv_add_test_paper).text = if (basketQuesIds.contains(questionId)) "移除试题篮" else "加入试题篮"

        requireView().findViewById<RecyclerView>(R.id.rv_similar_question).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_similar_question).adapter = adapter
        adapter.childClickListener = ItemChildClickHandler(this, 5)
    }

    override fun initListener() {
        // Screen width minus 30 is passed to the detail request, e.g. 1080 becomes 1050.
        val width = DensityUtil.getScreenWidth(requireActivity()) - 30
        detailViewModel.loadQuestionDetail(subjectId, questionId, width)
        quesListViewModel.loadQuestions(subjectId.toString(), questionId.toString())
    }

    /**
     * Sends an ADD_QUES request carrying one CHECK entry, then updates basketQuesIds and posts the
     * new count without waiting for the server result.
     */
    fun addToBasket(baseQuestion: Question, position: Int?) {
        action = "ADD_QUES"
        val requestBody = NewQuestionBasketCenterBody(
            subjectId, action, CodeRegistry.lastUpdateTime, null, arrayListOf(
                QuesBasketBody(
                    baseQuestion.id,
                    baseQuestion.from,
                    "CHECK",
                    null,
                    baseQuestion.type.id,
                    baseQuestion.type.name,
                    baseQuestion.childCount,
                    baseQuestion.diff,
                    baseQuestion.knowledges?.takeIf { it.isNotEmpty() && it.size > 2 }?.let { it ->
                        ExtBody(it[2].id, it[2].name, baseQuestion.type.choice, baseQuestion.title)
                    }
                )))
        basketCenterViewModel.addQuestionsToBasket(requestBody)
        basketQuesIds.add(baseQuestion.id)
        EventDispatcher.getDefault().post(BasketCountEvent(basketQuesIds.size, subjectId))
        // A null position skips the row refresh; otherwise only the bottom icon of that row is
        // redrawn via the "PAYLOAD_BOTTOM_ICON" payload.
        position?.let {
            baseQuestion.addToBasket = true
            adapter.notifyItemChanged(it, "PAYLOAD_BOTTOM_ICON")
        }
    }

    /**
     * Sends a DEL_QUES request listing only the question id, through the same view-model call used
     * for adding.
     */
    fun removeFromBasket(baseQuestion: Question, position: Int?) {

        action = "DEL_QUES"
        val requestBody = NewQuestionBasketCenterBody(
            subjectId, action, CodeRegistry.lastUpdateTime, arrayListOf(baseQuestion.id)
        )
        basketCenterViewModel.addQuestionsToBasket(requestBody)
        basketQuesIds.remove(baseQuestion.id)
        EventDispatcher.getDefault().post(BasketCountEvent(basketQuesIds.size, subjectId))
        position?.let {
            baseQuestion.addToBasket = false
            adapter.notifyItemChanged(it, "PAYLOAD_BOTTOM_ICON")
        }
    }


    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Falls back to -1 when no question was passed; subjectId is -1 only when arguments are
        // null, and getInt gives 0 for a missing key.
        questionId = question?.id ?: -1
        subjectId = arguments?.getInt("subject_id") ?: -1

        detailViewModel.questionDetailLiveData.observe(this) { it ->
            LoadingDialogs.dismiss()
            // Any response that is not explicitly successful, including a missing data body,
            // dismisses loading and shows the server message or the generic data error.
            if (it.data?.isSuccess != true) {
                createPopupOperating(it.data?.msg ?: getString(R.string.common_data_error))
                return@observe
            }
            it.data?.data?.let {
                requireView().findViewById<CommonQuesView>(R.id.ques_view).bindQuesResponse(
                    body = it,
                    listener = NoOpAction
                )
                // Player controls are bound only when the detail carries audio.
                it.audio?.let { it1 ->
                    AudioHelper.bindPlayerControls(
                        it1,
                        requireView().findViewById<CommonQuesView>(R.id.ques_view)
                    )
                }
                requireView().findViewById<CommonAnswerInfo>(R.id.answer_info).bindQuesResponse(it, true, null)
            }
        }

        quesListViewModel.eliteQuestionsLiveData.observe(this) {
            if (it.data?.isSuccess != true) {
                createPopupOperating(it.data?.msg ?: getString(R.string.common_data_error))
                return@observe
            }

            // Results are appended, not replaced, so each emission adds to the questions already
            // shown.
            it.data?.data?.let { it1 -> questions.addAll(it1) }
            // Numbers run from 1 across the whole list, and each basket flag is recomputed from
            // basketQuesIds.
            questions.forEachIndexed { index, baseQuestion ->
                baseQuestion.quesNumber = index + 1
                baseQuestion.operable = true
                baseQuestion.addToBasket =
                    basketQuesIds.any { quesId -> quesId == baseQuestion.id }
            }

            // With no similar questions the header and refresh bar are hidden and an empty view
            // with the "unknown related question" text is shown instead.
            if (questions.isEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_similar_question).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llay_bottom_refresh).visibility = View.GONE
                adapter.setEmptyViewBackground(
                    layoutInflater.inflate(R.layout.layout_empty_view_without_subscribe, null, false)
                        .apply { findViewById<TextView>(R.id.tv_empty_view_content).text = getString(R.string.unknow_related_ques) }
                )
            } else {
                requireView().findViewById<TextView>(R.id.tv_similar_question).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llay_bottom_refresh).visibility = View.VISIBLE
                adapter.notifyDataSetChanged()
            }
        }

        basketCenterViewModel.basketAddResult.observe(this) {
            LoadingDialogs.dismiss()
            if (!it.isSuccess) {
                createPopupOperating(it.data?.msg ?: getString(R.string.common_data_error))
                return@observe
            }
            it.data?.data?.let {
                // A negative server version is clamped to 0 and a missing one resets to 0, e.g.
                // 120 stays 120 while -5 becomes 0.
                it.serverVersion?.toLong()?.let { it2 -> CodeRegistry.lastUpdateTime = if (it2 < 0) 0 else it2 } ?: kotlin.run {
                    CodeRegistry.lastUpdateTime = 0
                }
                ListenerRegistry.notifyQuesBasketChanged(EventDispatcher.getDefault())
                // The success dialog appears only for adds, decided by action rather than by the
                // response.
                if (action == "ADD_QUES") createDialogOperating("加入成功")
            }
        }
    }
}
