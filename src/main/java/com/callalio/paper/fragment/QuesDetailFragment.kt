/*
 * Shows one question's detail page: it loads the main question and its child questions through
 * view models, then keeps the basket (cart) buttons, the collect buttons, the badge counts and the
 * child rows in step with server replies and EventBus events. initData reads the arguments and
 * login state, starts the child-question load and registers every LiveData observer; initView
 * wires the click listeners, which call back into the public methods here; initListener starts the
 * detail load. Callers set requestAction, collectSource, position, questionIndex, currentQuestion
 * and pendingAction before a request, and the matching observer reads them when the reply arrives,
 * so those fields must be set first. mBasketQuesIds holds the ids of questions in the basket and
 * drives every in-cart flag the page shows.
 */
package com.callalio.paper.fragment

import android.annotation.SuppressLint
import app.adapter4.showRowActions
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.ExtBody
import com.callalio.common.bean.GetShareParamsBean
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.QuesBasketBody
import com.callalio.common.bean.QuesCollectBean
import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.bean.Question
import com.callalio.common.view.CommonAnswerInfo
import com.callalio.common.view.CommonQuesView
import com.callalio.paper.R
import com.callalio.paper.activity.DownloadCheckActivity
import com.callalio.paper.activity.QuesDetailActivity
import app.adapter4.QuestionAdapter2
import app.listeners.QuesDetailCartClickListener
import app.listeners.QuesDetailPageClickListener
import app.listeners.QuesDetailPrevNextClickListener
import app.listeners.QuesDetailPrevNextHideClickListener
import app.listeners.QuesDetailPrevNextShowAltClickListener
import app.listeners.QuesDetailPrevNextShowClickListener
import app.listeners.QuesDetailScrollListener
import app.homework.listeners.QuizClickListener
import app.login.model.FlagState
import app.login.model.IntRange
import app.login.model.QuestionSelection
import app.login.model.ToggleState
import app.loading.LoadingDialogs
import app.paper.ui.ListenerRegistry
import app.playback.AudioHelper
import app.playback.CodeRegistry
import app.playback.ToastHelper
import app.ui.click.ShareHelper
import app.util8.DensityUtil
import app.util8.PrefsHelper
import app.viewmodel.ApiViewModel
import app.viewmodel.QuestionBasketViewModel
import app.viewmodel.UserPermissionViewModel
import app.paper.viewmodel.PaperViewModel
import app.text.ToastUtil2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashSet

class QuesDetailFragment : BaseFragment() {

    /**
     * JvmName renames the generated getter so that it does not clash on the JVM with the explicit
     * getQuesViewModel() function below; the same applies to basketViewModel.
     */
    @get:JvmName("quesViewModel")
    val quesViewModel by lazy { ViewModelProviders.of(this).get(PaperViewModel::class.java) }
    @get:JvmName("basketViewModel")
    val basketViewModel by lazy { ViewModelProviders.of(this).get(QuestionBasketViewModel::class.java) }
    /** The two view models under the accessor names QuizClickListener calls. */
    fun getQuesViewModel() = quesViewModel
    fun getBasketViewModel() = basketViewModel
    /**
     * Feeds permissionLiveData, whose observer in initData switches the bottom bar's VIP state.
     */
    val permissionViewModel by lazy { ViewModelProviders.of(this).get(UserPermissionViewModel::class.java) }
    /**
     * loadQuestionDetail on this model delivers its reply to questionDetailLiveData, which is
     * observed in initData.
     */
    val detailViewModel by lazy { ViewModelProviders.of(this).get(ApiViewModel::class.java) }

    /**
     * Falls back to 0 when the fragment has no arguments or no "index" key.
     */
    val argIndex by lazy { arguments?.getInt("index") ?: 0 }
    @JvmField
    var subjectId = 0
    @JvmField
    var questionId = 0
    /** subjectId, questionId and the fields below, under the accessor names QuizClickListener calls. */
    fun getSubjectId() = subjectId
    fun getQuestionId() = questionId
    fun getQuestions() = questions
    fun getRequestAction() = requestAction
    /**
     * The updateQuesBasketLiveData observer compares this value to "QUESTION_LIST", "ADD_QUES" or
     * "DEL_QUES" to choose how it handles the reply, so set it before the request is sent.
     */
    fun setRequestAction(action: String) {
        requestAction = action
    }
    /**
     * Index into questions that the collect observers update when collectSource is 1; values at or
     * above questions.size are ignored there.
     */
    fun setPosition(position: Int) {
        this.position = position
    }
    /**
     * Read once by onEvent(FlagState) after a login to choose a follow-up (1 opens the cart, 5
     * opens feedback), and then reset to 0.
     */
    fun setPendingAction(action: Int) {
        pendingAction = action
    }
    /**
     * Row index that the basketUpdateResult observer refreshes; it is shifted by one when the
     * adapter has a header.
     */
    fun setQuestionIndex(index: Int) {
        questionIndex = index
    }
    /**
     * When this is 1, collect replies update questions[position]; any other value updates
     * detailResponse and the top and bottom collect buttons. toggleCollect sets it to 0.
     */
    fun setCollectSource(source: Int) {
        collectSource = source
    }

    /** The question shown and its reload, as QuesDetailReloadAction calls them. */
    val quesId get() = questionId
    /**
     * The detail reply arrives later in the questionDetailLiveData observer, which redraws the
     * question view, the bottom bar and the buttons for the new id.
     */
    fun loadQues(id: Int) {
        questionId = id
        loadQuesDetail()
    }
    /**
     * Stays null until the first successful detail reply; until then toggleBasket's add path,
     * toggleCollect, shareQuestion and updateCollectView do nothing.
     */
    var detailResponse: QuesDetailResponse? = null
    @JvmField
    var position = 0
    @JvmField
    var pendingAction = 0
    /** The pending action and the login that serves it, as QuesDetailStateAction sets and runs them. */
    var state by ::pendingAction
    /**
     * Only starts the login. Whatever pendingAction holds at that moment decides what
     * onEvent(FlagState) does once the login finishes.
     */
    fun updateState() = promptLogin()
    /** [promptLogin] under the name the cart button calls it by. */
    fun requestCartAccess() = promptLogin()
    /** [findCachedView] under the name the scroll listener reads the bottom bar by. */
    fun getCachedView(id: Int): View? = findCachedView(id)
    /**
     * Loaded from the "LOGGED_IN" preference in initData and in onEvent(FlagState);
     * updateLoggedInView also writes it.
     */
    var loggedIn = false
    var showFlip= false
    /**
     * The child question a basket action works on. The basketUpdateResult observer flips its
     * isAddToBasket flag and adds its id to, or removes it from, mBasketQuesIds.
     */
    var currentQuestion: Question? = null
    /** The login state and the question a basket action works on, as QuizClickListener calls them. */
    fun isLoggedIn() = loggedIn
    fun setQuestionProp(question: Question) {
        currentQuestion = question
    }
    @JvmField
    var questionIndex = 0
    @JvmField
    var collectSource = 0
    var mCallback: ((Int, Boolean, View, View, View, View) -> Unit)? = null
    /** mCallback under the name the question detail page sets it by. */
    var callback by ::mCallback
    /**
     * Ids of the questions in the basket for this subject. initData and onEvent(IntRange) can
     * replace the whole set with BaseApplication's list, so re-read the field rather than keeping
     * an older reference.
     */
    var mBasketQuesIds: HashSet<Int> = HashSet()
    /**
     * Stands for the main question. initData copies questionId into its id, and it carries the
     * main question's in-cart flag and trimmed audio.
     */
    var question: Question? = Question("", 0)
    @JvmField
    var questions = ArrayList<Question>()
    val adapter: QuestionAdapter2 = QuestionAdapter2(questions)
    var requestType: String = ""
    @JvmField
    var requestAction = ""
    /**
     * Overwritten in initData from the "DOWNLOAD_TYPE" argument, falling back to "QUESTION"; it is
     * passed to DownloadCheckActivity.start.
     */
    var downloadType = "QUESTION"

    companion object {
        /** The companion under the name the Java click handlers read it by. */
        @JvmField
        val COMPANION = this

        /**
         * Sets both collect icon and label pairs (tvCollect/tvCollect2 and tvFlag/tvFlag2) from
         * detailResponse.collect. It does nothing while detailResponse is null, and requireView
         * throws if the fragment's view does not exist.
         */
        @JvmStatic
        fun updateCollectView(fragment: QuesDetailFragment) {
            val detailResponse = fragment.detailResponse ?: return
            fragment.requireView().findViewById<ImageView>(R.id.tvCollect).setImageResource(if (detailResponse.collect) R.drawable.ques_collect_select else R.drawable.ques_collect_disable)
            fragment.requireView().findViewById<TextView>(R.id.tvCollect2).setText(if (detailResponse.collect) "取消收藏" else "收藏试题")
            fragment.requireView().findViewById<ImageView>(R.id.tvFlag).setImageResource(if (detailResponse.collect) R.drawable.ques_collect_select else R.drawable.ques_collect_disable)
            fragment.requireView().findViewById<TextView>(R.id.tvFlag2).setText(if (detailResponse.collect) "取消收藏" else "收藏试题")
        }

        @JvmStatic
        fun loadQuestionList(fragment: QuesDetailFragment) {
            val subjectId = fragment.subjectId
            // The set is cleared even when the user is logged out, so a logged-out page shows no
            // question as in the cart.
            fragment.mBasketQuesIds.clear()
            if (fragment.loggedIn) {
                // Setting requestAction to "QUESTION_LIST" makes the updateQuesBasketLiveData
                // observer rebuild mBasketQuesIds from the reply rather than handle it as an add
                // or a delete.
                fragment.requestAction = "QUESTION_LIST"
                val sp_update: Long = CodeRegistry.lastUpdateTime
                // Sends the last stored server version, which the basket observers save after each
                // successful reply.
                val newBasketCenterQuesReq = NewQuestionBasketCenterBody(subjectId, "QUESTION_LIST", sp_update)
                fragment.basketViewModel.operationQuesBasket(newBasketCenterQuesReq)
            }
        }

        /**
         * The argument keys written here must match the ones initData and initView read:
         * "subject_id", "QUESTION_ID", "show_flip" and "DOWNLOAD_TYPE".
         */
        fun newInstance(index: Int, subject_id: Int, question_id: Int, showPaging: Boolean,
                        isFromMWeb: Boolean, mdownloadType: String): QuesDetailFragment {
            val fragment = QuesDetailFragment()
            val arguments = Bundle()
            arguments.putInt("index", index)
            arguments.putInt("subject_id", subject_id)
            arguments.putInt("QUESTION_ID", question_id)
            arguments.putBoolean("show_flip", showPaging)
            arguments.putBoolean("IS_FROM_M_WEB", isFromMWeb)
            arguments.putString(
                "DOWNLOAD_TYPE",
                mdownloadType
            )
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ques_detail_fragment
    }

    override fun initView() {
        // Without arguments, paging is hidden.
        showFlip = arguments?.getBoolean("show_flip") ?: false
        val flPaging = requireView().findViewById<FrameLayout>(R.id.flPaging)
        flPaging.visibility = if (showFlip) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvLast).setOnClickListener(QuesDetailPageClickListener(this, 0))
        requireView().findViewById<TextView>(R.id.tvNext).setOnClickListener(QuesDetailPageClickListener(this, 1))
        requireView().findViewById<ConstraintLayout>(R.id.btnCollect).setOnClickListener(QuesDetailCartClickListener(this,0))
        // Each bar has two sets of controls: the flag 1 versions here serve the bottom bar, and
        // the flag 0 versions near the end of this method serve the top buttons.
        requireView().findViewById<ConstraintLayout>(R.id.btnFlag).setOnClickListener(QuesDetailPrevNextClickListener(this,1))
        requireView().findViewById<TextView>(R.id.tvLast2).setOnClickListener(QuesDetailPrevNextHideClickListener(this,1))
        requireView().findViewById<TextView>(R.id.tvNext2).setOnClickListener(QuesDetailPrevNextShowClickListener(this,1))
        // Sets loggedIn and shows or hides the notebook entry in the bottom bar.
        updateLoggedInView(loggedIn)
        //更新外面的角标
        val activity = activity as QuesDetailActivity?
        activity?.initFloatBadge(mBasketQuesIds.size)
        // Only the in-cart look is applied here. refreshBasketButtons applies both states later,
        // once the detail or the basket list arrives.
        if (question != null) {
            if (question?.isAddToBasket == true) {
                val cart_img = R.drawable.ic_cart1
                requireView().findViewById<TextView>(R.id.btnCollect2).setCompoundDrawablesWithIntrinsicBounds(0, cart_img, 0, 0)
                requireView().findViewById<TextView>(R.id.btnCollect2).text = getString(R.string.in_cart)
                requireView().findViewById<TextView>(R.id.btnFlag2).setCompoundDrawablesWithIntrinsicBounds(0, cart_img, 0, 0)
                requireView().findViewById<TextView>(R.id.btnFlag2).text = getString(R.string.in_cart)
            }
        }
        requireView().findViewById<TextView>(R.id.btnFlag2).setOnClickListener(QuesDetailPrevNextShowAltClickListener(this, 1))
        requireView().findViewById<TextView>(R.id.btnCollect2).setOnClickListener(QuesDetailPageClickListener(this, 2))
        requireView().findViewById<ImageButton>(R.id.btnTop).setOnClickListener(QuesDetailCartClickListener(this,1))
        //试题容器
        requireView().findViewById<RecyclerView>(R.id.listQues).layoutManager = LinearLayoutManager(requireActivity())
        // The listener reaches back into this fragment through the accessor functions above, such
        // as getQuestions, setPosition, setQuestionIndex and setQuestionProp.
        adapter.clickListener = QuizClickListener(this,5)
        requireView().findViewById<RecyclerView>(R.id.listQues).adapter = adapter
        adapter.isEditable = true
        // The rows' 视频 (where the question has one) and 分享, which that listener acts on, on their containers.
        adapter.getChildClickViewIds().removeAll(listOf(R.id.tv_vd, R.id.share))
        // The binder runs for each row and hides the video lesson container when the row's video
        // is null or empty.
        adapter.showRowActions(requireView().findViewById(R.id.listQues), R.id.ll_share) { holder, question ->
            holder.setGone(R.id.ll_video_lesson, question.video.isNullOrEmpty())
        }
        // The scroll listener reads views such as the bottom bar through getCachedView.
        requireView().findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(QuesDetailScrollListener(this))
        requireView().findViewById<ImageView>(R.id.btnFlagTop).setOnClickListener(QuesDetailPrevNextClickListener(this,0))
        requireView().findViewById<TextView>(R.id.tvLast0).setOnClickListener(QuesDetailPrevNextHideClickListener(this,0))
        requireView().findViewById<TextView>(R.id.tvNext0).setOnClickListener(QuesDetailPrevNextShowClickListener(this,0))
        requireView().findViewById<ImageView>(R.id.btnCollectTop).setOnClickListener(QuesDetailPrevNextShowAltClickListener(this, 0))
    }

    override fun initListener() {
        // Needs subjectId and questionId already set from the arguments, and an attached activity
        // for the screen width.
        loadQuesDetail()
        // Permission is loaded only when the saved login flag is true. onEvent(FlagState) loads it
        // again after a login.
        if (PrefsHelper.getBoolean2("LOGGED_IN", false)) {
            permissionViewModel.loadPermission(subjectId)
        }
    }

    /**
     * Logged out, it only starts the login. Logged in, it removes the main question when it is
     * flagged as in the cart, and otherwise adds it, which needs detailResponse. The reply's
     * handling depends on the requestAction set here.
     */
    fun toggleBasket() {
        if (loggedIn) {
            // Stops without a request when checkAccountRole(subjectId, 1) returns false.
            if (!checkAccountRole(subjectId, 1)) {
                return
            }
            if (question?.isAddToBasket == true) {
                if (question != null) {
                    //单个删除试题蓝中的试题
                    requestAction = "DEL_QUES"
                    val quesIds: ArrayList<Int> = ArrayList()
                    quesIds.add(question!!.id)
                    val updateServerVersion = CodeRegistry.lastUpdateTime
                    // The delete request carries a list holding just the main question's id.
                    val updateBasketReq = NewQuestionBasketCenterBody(subjectId, requestAction, updateServerVersion, quesIds)
                    basketViewModel.operationQuesBasket(updateBasketReq)
                }
            } else if (detailResponse != null) {
                requestAction = "ADD_QUES"
                val knowledges = detailResponse!!.knowledges
                var extBody: ExtBody? = null
                val quesDiff = detailResponse!!.diff
                // When the detail has no difficulty, an empty DiffBean (0, "", 0.0) is sent
                // instead.
                val diffBean: Question.DiffBean = if (quesDiff != null)
                    Question.DiffBean(quesDiff.id, quesDiff.name, quesDiff.value)
                else
                    Question.DiffBean(0, "", 0.0)
                // Only the third knowledge point is sent as the extension. With 3 or more entries,
                // ExtBody uses knowledges[2]; with 2 or fewer, extBody stays null.
                if (knowledges != null && knowledges.isNotEmpty() && knowledges.size > 2) {
                    extBody = ExtBody(knowledges[2].id, knowledges[2].name, detailResponse!!.type.choice, detailResponse!!.title)
                }
                val mQuesBody: MutableList<QuesBasketBody> = ArrayList()
                // Builds one basket entry from the detail's id, source, type, child count and
                // difficulty, with "CHECK" as its third field.
                mQuesBody.add(QuesBasketBody(detailResponse!!.id, detailResponse!!.from, "CHECK", null, detailResponse!!.type.id, detailResponse!!.type.name, detailResponse!!.childCount, diffBean, extBody))
                val updateServerVersion = CodeRegistry.lastUpdateTime
                val updateBasketReq = NewQuestionBasketCenterBody(subjectId, requestAction, updateServerVersion, addQues = mQuesBody)
                basketViewModel.operationQuesBasket(updateBasketReq)
            }
        } else {
            promptLogin()
        }
    }

    fun openPaperDetail(question: Question?) {
        // Opens a paper only when the first paper source exists and its isValid is true; later
        // sources are never tried. The source id is converted with toInt.
        if (question?.paperSources != null && question.paperSources.isNotEmpty() && question.paperSources.first()?.isValid == true) {
            ARouter.getInstance().build("/paper/PaperDetailActivity").withInt("PAPER_ID", question.paperSources!!.first().id.toInt())
                .withInt("subject_id", subjectId).navigation()
        }
    }

    fun downloadQuestion() {
        if (loggedIn) {
            // The audio check relies on question being non-null, which holds while the field keeps
            // its initial value.
            val hasAudio = question!!.audio != null && question!!.audio.isNotEmpty()
            DownloadCheckActivity.start(requireActivity(), downloadType, questionId, hasAudio)
        } else {
            // Stores 3 before the login. onEvent(FlagState) has no case for 3, so after the login
            // it falls through to the default branch, which refreshes the view and reloads the
            // detail.
            pendingAction = 3
            promptLogin()
        }
    }

    fun toggleCollect() {
        if (detailResponse != null) {
            if (loggedIn) {
                // Setting collectSource to 0 routes the collect reply to detailResponse and the
                // top and bottom buttons instead of a child row.
                collectSource = 0
                // A question that is already collected goes through checkQues; any other goes
                // through collectQues with the detail's id and the subject.
                if (detailResponse!!.collect == true) {
                    basketCollectViewModel().checkQues(subjectId.toString(), detailResponse!!.id.toString())
                } else {
                    val collectBean = QuesCollectBean(detailResponse!!.id, subjectId)
                    basketCollectViewModel().collectQues(collectBean)
                }
            } else {
                promptLogin()
            }
        }
    }

    fun basketCollectViewModel(): PaperViewModel {
        return quesViewModel
    }

    /**
     * Does nothing unless the saved login flag is true. It uses the saved SUBJECT_ID, not this
     * fragment's subjectId.
     */
    fun fetchBasketQuestions() {
        if (!PrefsHelper.getBoolean2("LOGGED_IN", false)) {
            return
        }
        //主要根据subjectID
        val subject_id = PrefsHelper.getInt2("SUBJECT_ID")
        requestAction = "QUESTION_LIST"
        val sp_update: Long = CodeRegistry.lastUpdateTime
        val newBasketCenterQuesReq = NewQuestionBasketCenterBody(subject_id, "QUESTION_LIST", sp_update)
        val viewModel = basketViewModel
        //结果回到addQuesLiveData
        viewModel.repository?.operationQuesBasket(newBasketCenterQuesReq, viewModel.addQuesLiveData)
    }

    fun loadQuesDetail() {
        // The width passed on is the screen width from DensityUtil less 30: a width of 1080 gives
        // 1050.
        val quesWidth = DensityUtil.getScreenWidth(requireActivity()) - 30
        detailViewModel.loadQuestionDetail(subjectId, questionId, quesWidth)
    }

    fun shareQuestion() {
        // Sharing needs both detailResponse and its type; without either one, nothing is shared.
        if (detailResponse != null) {
            val quesDiff = detailResponse!!.diff
            val diffBean: Question.DiffBean = if (quesDiff != null)
                Question.DiffBean(quesDiff.id, quesDiff.name ?: "", quesDiff.value)
            else
                Question.DiffBean(0, "", 0.0)
            val type = detailResponse!!.type
            if (type != null) {
                val typeBean = Question.TypeBean(type.id, type.name, type.choice)
                // Rebuilds a Question from the detail, with empty video text and both flags false,
                // but copies the in-cart flag from the main question.
                val question = Question(detailResponse!!.id, 0, detailResponse!!.title, detailResponse!!.body, detailResponse!!.useCount, detailResponse!!.indexCount, diffBean,
                        detailResponse!!.time, detailResponse!!.childCount, typeBean, detailResponse!!.knowledgeInfo,
                        detailResponse!!.knowledges, detailResponse!!.audio, "", false, false, this.question?.isAddToBasket == true)
                val shareHelper = ShareHelper(this)
                // The share parameters use questionId and subjectId as strings, with "QUES" as the
                // type.
                val shareBean = GetShareParamsBean(questionId.toString(), subjectId.toString(), "QUES")
                shareHelper.setData(shareBean, arrayListOf(question))
            }
        }
    }

    fun refreshBasketButtons() {
        // The isAdded guard keeps getString and requireView from running while the fragment is
        // detached.
        if (isAdded) {
            if (question?.isAddToBasket == true) {
                val cart_img = R.drawable.ic_cart1
                requireView().findViewById<TextView>(R.id.btnCollect2).setCompoundDrawablesWithIntrinsicBounds(0, cart_img, 0, 0)
                requireView().findViewById<TextView>(R.id.btnCollect2).text = getString(R.string.in_cart)
                requireView().findViewById<TextView>(R.id.btnFlag2).setCompoundDrawablesWithIntrinsicBounds(0, cart_img, 0, 0)
                requireView().findViewById<TextView>(R.id.btnFlag2).text = getString(R.string.in_cart)
            } else {
                val cart_img = R.drawable.ic_cart
                requireView().findViewById<TextView>(R.id.btnCollect2).setCompoundDrawablesWithIntrinsicBounds(0, cart_img, 0, 0)
                requireView().findViewById<TextView>(R.id.btnCollect2).text = getString(R.string.add_to_cart)
                requireView().findViewById<TextView>(R.id.btnFlag2).setCompoundDrawablesWithIntrinsicBounds(0, cart_img, 0, 0)
                requireView().findViewById<TextView>(R.id.btnFlag2).text = getString(R.string.add_to_cart)
            }
        }
    }

    fun promptLogin() {
        // The login starts only when the host is a BaseActivity; otherwise nothing happens.
        val activity = activity
        if (activity is BaseActivity) {
            activity.startVerifyLogin()
        }
    }

    fun updateLoggedInView(loggedIn: Boolean) {
        // Logged in hides the notebook entry; logged out shows it.
        this.loggedIn = loggedIn
        val bottomBar = requireView().findViewById<CommonAnswerInfo>(R.id.bottomBar)

        val tvAddToNotebook = bottomBar.findViewById<View>(R.id.tvAddToNotebook)
        val tvFootPrint = bottomBar.findViewById<View>(R.id.tvAddToNotebook)
        if (loggedIn) {
            tvAddToNotebook.visibility = View.GONE
            tvFootPrint.visibility = View.GONE
        } else {
            tvAddToNotebook.visibility = View.VISIBLE
            tvFootPrint.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        // Missing arguments give 0 for the question and the subject.
        questionId = arguments?.getInt("QUESTION_ID") ?: 0
        question?.id = questionId
        loggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false)
        subjectId = arguments?.getInt("subject_id") ?: 0
        val staticSubjectId = PrefsHelper.getInt2("SUBJECT_ID")
        // A subject of -1, or one equal to the saved SUBJECT_ID, uses the application's basket
        // list directly. Any other subject clears the set and, when logged in, fetches that
        // subject's basket.
        if (subjectId == -1 || subjectId == staticSubjectId) {
            subjectId = staticSubjectId
            mBasketQuesIds = BaseApplication.instance.basketQuesIdList
        } else {
            loadQuestionList(this)
        }
        arguments?.getBoolean("IS_FROM_M_WEB", false)
        downloadType = arguments?.getString("DOWNLOAD_TYPE") ?: "QUESTION"

        //获取子题
        questions.clear()
        // The reply arrives in the eliteQuestionsLiveData observer below, which fills the list
        // that the line above cleared.
        quesViewModel.loadQuestions(subjectId.toString(), questionId.toString())

        // Handles collect replies. A success whose data is true counts as collected; any other
        // success is ignored, and a failure shows its message.
        quesViewModel.quesCollectLiveData.observe(
            this
        ) { baseResponse ->
            if (baseResponse?.data?.isSuccess() == true) {
                if (baseResponse.data?.data == true) {
                    (activity as QuesDetailActivity?)?.findCachedView(R.id.toastLayout)?.let {
                        (it as LinearLayout?)?.let { layout ->
                            ToastHelper.showToast(requireActivity(), layout, getString(R.string.have_collected), R.drawable.ic_toast_info)
                        }
                    }

                    // With collectSource 1, only the row at position changes, and only when
                    // position is inside the list.
                    if (collectSource == 1) {
                        if (position < questions.size) {
                            questions[position].isCollect = true
                            adapter.notifyItemChanged(position, "PAYLOAD_BOTTOM_ICON")
                        }
                    } else {
                        detailResponse?.setCollect(true)
                        // The QuestionSelection post carries the new state to subscribers,
                        // including onEvent(QuestionSelection) here, which updates the child rows
                        // with the same id.
                        detailResponse?.let { EventBus.getDefault().post(QuestionSelection(it.id.toString(), it.collect)) }
                        updateCollectView(this)
                    }
                }
            } else {
                createPopupOperating(baseResponse?.data?.msg)
            }
        }

        // Handles cancel-collect replies. Any success marks the question as not collected, without
        // looking at the data flag.
        quesViewModel.quesStateLiveData.observe(
            this
        ) { baseResponse ->
            if (baseResponse?.data?.isSuccess() == true) {
                (activity as QuesDetailActivity?)?.findCachedView(R.id.toastLayout)?.let {
                    (it as LinearLayout?)?.let { layout ->
                        ToastHelper.showToast(requireActivity(), layout, "试题已取消收藏", R.drawable.ic_toast_info)
                    }
                }

                if (collectSource == 1) {
                    if (position < questions.size) {
                        questions[position].isCollect = false
                        adapter.notifyItemChanged(position, "PAYLOAD_BOTTOM_ICON")
                    }
                } else {
                    detailResponse?.setCollect(false)
                    detailResponse?.let { EventBus.getDefault().post(QuestionSelection(it.id.toString(), it.collect)) }
                    updateCollectView(this)
                }
            } else {
                createPopupOperating(baseResponse?.data?.msg)
            }
        }

        //获取子题
        quesViewModel.eliteQuestionsLiveData.observe(
            this
        ) { baseResponse ->
            if (baseResponse?.isSuccess == true) {
                if (baseResponse.data != null && baseResponse.data.data != null) {
                    questions.addAll(baseResponse.data.data)
                }
                // Rows are numbered from 1; for three children, quesNumber is 1, 2 and 3. Each row
                // is flagged as operable and as in the cart when its id is in mBasketQuesIds.
                questions.forEachIndexed { index, question ->
                    question.quesNumber = index + 1
                    question.operable = true
                    question.isAddToBasket = mBasketQuesIds.contains(question.id)
                }
                // With no child questions, the section title and the list container are hidden.
                if (questions.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.tvLayer).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.listQuesLayout).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.tvLayer).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.listQuesLayout).visibility = View.VISIBLE
                    adapter.notifyDataSetChanged()
                }
            } else {
                createPopupOperating(baseResponse?.msg)
            }
        }

        // Handles basket changes made on a child row. Which branch runs depends on requestType,
        // and the row and id come from questionIndex and currentQuestion.
        basketViewModel.basketUpdateResult.observe(this, Observer{t ->
            LoadingDialogs.dismiss()
            if (t?.data?.isSuccess() == true) {
                val basketBean = t.data?.data
                if (basketBean != null) {
                    val servierVersion = basketBean.serverVersion
                    //负数版本号按0保存
                    CodeRegistry.lastUpdateTime = if (servierVersion == null) 0L else if (servierVersion.toLong() < 0L) 0L else servierVersion.toLong()
                    ListenerRegistry.registerDefaultListener(EventBus.getDefault())
                    if (requestType == "ADD_QUES") {
                        if (isAdded) {
                            ToastUtil2.showToast(getString(R.string.add_to_cart_tip))
                        }
                        currentQuestion?.isAddToBasket = true
                        if (questionIndex < questions.size) {
                            // When the adapter has a header, the row is shifted by one:
                            // questionIndex 2 refreshes adapter position 3.
                            val index = if (adapter.hasHeader()) questionIndex + 1 else questionIndex
                            adapter.notifyItemChanged(index, "PAYLOAD_BOTTOM_ICON")
                            //更新列表
                            currentQuestion?.let { mBasketQuesIds.add(it.id) }
                            //更新外面的角标
                            (activity as QuesDetailActivity?)?.updateFloatBadge(mBasketQuesIds.size)
                            // onEvent(IntRange) compares the event's min field against subjectId
                            // to decide whether the event applies to this page.
                            EventBus.getDefault().post(IntRange(mBasketQuesIds.size, subjectId))
                        }
                    } else if (requestType == "DEL_QUES") {
                        currentQuestion?.isAddToBasket = false
                        if (questionIndex < questions.size) {
                            val index = if (adapter.hasHeader()) questionIndex + 1 else questionIndex
                            adapter.notifyItemChanged(index, "PAYLOAD_BOTTOM_ICON")
                            //更新列表
                            currentQuestion?.let { mBasketQuesIds.remove(it.id) }
                            //更新外面的角标
                            (activity as QuesDetailActivity?)?.updateFloatBadge(mBasketQuesIds.size)
                            EventBus.getDefault().post(IntRange(mBasketQuesIds.size, subjectId))
                        }
                    }
                }
            } else {
                createPopupOperating(t?.data?.msg)
            }
        })

        // Handles basket replies for the main question and for the basket list, branching on
        // requestAction.
        basketViewModel.updateQuesBasketLiveData.observe(this, Observer{ t ->
            LoadingDialogs.dismiss()
            if (t?.data?.isSuccess() == true) {
                val basketBean = t.data?.data
                if (basketBean != null) {
                    val servierVersion = basketBean.serverVersion
                    //负数版本号按0保存
                    CodeRegistry.lastUpdateTime = if (servierVersion == null) 0L else if (servierVersion.toLong() < 0L) 0L else servierVersion.toLong()
                    // The default listener is registered after adds and deletes but not after a
                    // list fetch.
                    if (requestAction != "QUESTION_LIST") {
                        ListenerRegistry.registerDefaultListener(EventBus.getDefault())
                    }
                    //获取试题篮中的试题id
                    if (requestAction == "QUESTION_LIST") {
                        val basketQuesIds = HashSet<Int>()
                        val dataList = basketBean.structure
                        if (dataList != null) {
                            for (dataBean in dataList) {
                                if (dataBean.list != null) {
                                    for (listBean in dataBean.list) {
                                        basketQuesIds.add(listBean.id)
                                    }
                                }
                            }
                        }
                        mBasketQuesIds.addAll(basketQuesIds)
                        question?.isAddToBasket = mBasketQuesIds.contains(questionId)
                        //更新外面的角标
                        (activity as QuesDetailActivity?)?.updateFloatBadge(mBasketQuesIds.size)
                        refreshBasketButtons()
                        // Each row's flag is recomputed from the set, and each row is refreshed
                        // with the bottom-icon payload.
                        questions.forEachIndexed { index, ques ->
                            ques.isAddToBasket = mBasketQuesIds.any { it == ques.id }
                            adapter.notifyItemChanged(index, "PAYLOAD_BOTTOM_ICON")
                        }
                    } else if (requestAction == "ADD_QUES") {
                        if (isAdded) {
                            ToastUtil2.showToast(getString(R.string.add_to_cart_tip))
                        }
                        // The add and delete branches act on questionId, the main question, and
                        // not on a child row.
                        mBasketQuesIds.add(questionId)
                        question?.isAddToBasket = true
                        requireView().findViewById<TextView>(R.id.btnCollect2).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cart1, 0, 0)
                        requireView().findViewById<TextView>(R.id.btnCollect2).text = getString(R.string.in_cart)
                        requireView().findViewById<TextView>(R.id.btnFlag2).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cart1, 0, 0)
                        requireView().findViewById<TextView>(R.id.btnFlag2).text = getString(R.string.in_cart)
                        //通知试题栏刷新
                        question?.let { EventBus.getDefault().post(ToggleState(it.isAddToBasket)) }
                        //更新外面的角标
                        (activity as QuesDetailActivity?)?.updateFloatBadge(mBasketQuesIds.size)
                    } else if (requestAction == "DEL_QUES") {
                        mBasketQuesIds.remove(questionId)
                        question?.isAddToBasket = false
                        requireView().findViewById<TextView>(R.id.btnCollect2).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cart, 0, 0)
                        requireView().findViewById<TextView>(R.id.btnCollect2).text = getString(R.string.add_to_cart)
                        requireView().findViewById<TextView>(R.id.btnFlag2).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cart, 0, 0)
                        requireView().findViewById<TextView>(R.id.btnFlag2).text = getString(R.string.add_to_cart)
                        question?.let { EventBus.getDefault().post(ToggleState(it.isAddToBasket)) }
                        //更新外面的角标
                        (activity as QuesDetailActivity?)?.updateFloatBadge(mBasketQuesIds.size)
                    }
                }
            } else {
                createPopupOperating(t?.data?.msg)
            }
        })

        //调用接口"试题篮/获取试题ID列表"(option=QUESTION_LIST)的结果
        basketViewModel.addQuesLiveData.observe(this, Observer{ t ->
            LoadingDialogs.dismiss()
            // Stays 0 when the reply fails or has no structure; nothing is posted on failure.
            var total = 0
            if (t?.data?.isSuccess() == true) {
                val basketBean = t.data?.data
                if (basketBean != null) {
                    val servierVersion = basketBean.serverVersion
                    //负数版本号按0保存
                    CodeRegistry.lastUpdateTime = if (servierVersion == null) 0L else if (servierVersion.toLong() < 0L) 0L else servierVersion.toLong()
                    BaseApplication.instance.clearQuesIdList()
                    val dataList = basketBean.structure
                    if (dataList != null) {
                        for (dataBean in dataList) {
                            if (dataBean.list != null) {
                                total+=dataBean.list.size
                                for (listBean in dataBean.list) {
                                    BaseApplication.instance.addQuesId(listBean.id)
                                }
                            }
                        }
                    }
                    EventBus.getDefault().post(IntRange(total, subjectId))
                }
            } else {
                createPopupOperating(t?.data?.msg)
            }
        })

        permissionViewModel.permissionLiveData.observe(
            this
        ) { baseResponse ->
            if (baseResponse?.data?.isSuccess == true) {
                if (baseResponse.data.data != null) {
                    // The VIP state is true for any permission id other than 1: id 1 gives false,
                    // and id 2 gives true.
                    requireView().findViewById<CommonAnswerInfo>(R.id.bottomBar).setVip(1 != baseResponse.data.data.id)
                }
            }
        }

        detailViewModel.questionDetailLiveData.observe(this
        ) { baseResponse ->
            LoadingDialogs.dismiss()
            if (baseResponse?.data?.isSuccess() == true) {
                baseResponse.data.data?.let { questionDetail ->
                    detailResponse = questionDetail
                    // Sets the main question's in-cart flag from the current set before refreshing
                    // the buttons, so the buttons show the right state.
                    question?.isAddToBasket = mBasketQuesIds.contains(questionDetail.id)
                    refreshBasketButtons()
                    updateCollectView(this)
                    val quesView = requireView().findViewById<CommonQuesView>(R.id.ques_view)
                    CommonQuesView.bindQuesResponse(quesView, questionDetail, QuesDetailLoadAction(this))
                    // A null audio becomes an empty string, and surrounding whitespace is trimmed
                    // before the player controls are bound.
                    question?.audio = questionDetail.audio?.trim() ?: ""
                    question?.let {
                        AudioHelper.bindPlayerControls(it.audio, requireView().findViewById<CommonQuesView>(R.id.ques_view))
                    }
                    requireView().findViewById<CommonAnswerInfo>(R.id.bottomBar).bindQuesResponse(questionDetail, loggedIn, ResetPageAction(this))
                }
            } else {
                createPopupOperating(baseResponse?.data?.msg)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    //EventBus事件方法须为public
    fun onEvent(rangeEvent: IntRange) {
        // Events for other subjects are ignored. For the saved subject, the page adopts the
        // application's list and redraws; for any other subject, it fetches the basket again.
        if (rangeEvent.min == subjectId) {
            val savedSubjectId = PrefsHelper.getInt2("SUBJECT_ID")
            if (subjectId == savedSubjectId) {
                mBasketQuesIds = BaseApplication.instance.basketQuesIdList
                (activity as QuesDetailActivity?)?.updateFloatBadge(mBasketQuesIds.size)
                question?.isAddToBasket = mBasketQuesIds.contains(questionId)
                refreshBasketButtons()
            } else {
                loadQuestionList(this) //刷新试题蓝列表
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The basket list is fetched again each time the fragment resumes, so changes made on
        // other screens show up here.
        loadQuestionList(this) //刷新试题蓝列表
    }

    override fun onStop() {
        super.onStop()
        // Both audio sources, the main question's player and the rows' audio, are handled on every
        // stop.
        AudioHelper.handleClick(null)
        adapter.releaseAudio()
    }

    //同步子题的收藏状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(toggleState: QuestionSelection) {
        // Ids are compared as strings. Every row whose id matches gets the new collect state and a
        // bottom-icon refresh.
        questions.forEachIndexed { index, ques ->
            if (toggleState.quesId == ques.id.toString()) {
                ques.isCollect = toggleState.isChecked
                adapter.notifyItemChanged(index, "PAYLOAD_BOTTOM_ICON")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onEvent(event: FlagState) {
        // Runs on login-state events. It reloads the flag from preferences and copies it to the
        // host activity.
        loggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false)
        (activity as QuesDetailActivity?)?.loggedIn = loggedIn

        if (loggedIn) {
            permissionViewModel.loadPermission(subjectId)
            // Case 1 fetches the basket, refreshes the page and opens the cart. Case 5 does the
            // same but opens feedback for this question. Any other value, such as 3 from
            // downloadQuestion, only refreshes the view and reloads the detail.
            when (pendingAction) {
                1 -> {
                    fetchBasketQuestions() //用户登录，获取试题蓝列表
                    updateLoggedInView(loggedIn)
                    loadQuesDetail()
                    //更新外面的角标
                    (activity as QuesDetailActivity?)?.updateFloatBadge(mBasketQuesIds.size)
                    ARouter.getInstance().build("/main/QuesCartActivity").withInt("subject_id", subjectId).navigation()
                }
                5 -> {
                    fetchBasketQuestions() //用户登录，获取试题蓝列表
                    updateLoggedInView(loggedIn)
                    loadQuesDetail()
                    //更新外面的角标
                    (activity as QuesDetailActivity?)?.updateFloatBadge(mBasketQuesIds.size)
                    ARouter.getInstance().build("/me/FeedbackActivity").withInt("subject_id", subjectId)
                            .withInt("QUESTION_ID", questionId).navigation()
                }
                else -> {
                    updateLoggedInView(loggedIn)
                    loadQuesDetail()
                }
            }
            // Renumbers the rows from 1 and makes them operable for the logged-in user.
            questions.forEachIndexed { index, it ->
                it.quesNumber = index + 1
                it.operable = loggedIn
            }
            adapter.notifyDataSetChanged()
        }
        // The pending action is cleared on every event, logged in or not, so it is acted on at
        // most once.
        pendingAction = 0
    }
}
