/*
 * Shows the question basket for one bank as a flat list: each section header is followed by its
 * questions, and the positions of the headers are kept in sectionIndexes. Requests go through
 * QuestionBasketViewModel, and the LiveData observers registered in initData apply the replies. A
 * full basket reply rebuilds questions, the global id cache and the footer. Selection changes are
 * sent to the server as UPDATE_STATUS syncs. The compose button runs a chain of calls: loadRisk
 * leads to riskLiveData, then either a quantity-ceiling check (checkResult) or addToBasket
 * (userTypeLiveData), and finally openZuJuanCenter.
 */
package com.callalio.main.fragment

import app.adapter2.QuestionAdapter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.click.LifecycleBinder
import app.click.ViewClickRouter
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.AddBasketBody
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SavePaperBody
import com.callalio.common.bean.UserInfoResponse
import com.callalio.common.view.picker.WrapLinearLayoutManager
import com.callalio.main.R
import com.callalio.main.dialog.ZuJuanCenterDialog
import app.fragment.handlers.CartResultHandler
import app.homework.listeners.QuizClickListener
import app.loading.LoadingDialogs
import loadingview.LoadingHelper
import app.login.model.EmptyMarkerQ
import app.login.model.FlagState
import app.login.model.BasketCountEvent
import app.network2.BaseApiCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.playback.AudioProgressController
import app.playback.CodeRegistry
import router.RouterHelper
import app.api.ArchiveApi
import app.api.UserApi
import app.model.sheet.IntValueHolder
import app.ui.click2.ClickActionListener
import app.ui.click2.OnClickDispatcher
import app.ui.click2.QuesDetailDialog
import app.ui.click2.ViewClickDispatcher
import app.ui.click2.ViewClickDispatcher2
import app.util8.PrefsHelper
import app.viewmodel.QuestionBasketViewModel
import app.viewmodel.UserPermissionViewModel

/**
 * 试题篮
 */
class QuesCartFragment : BaseFragment() {
    /**
     * Bank id used in every request. It starts from the SUBJECT_ID preference, and initData
     * replaces it with any subject_id argument other than -1.
     */
    var subjectId = 0
    /** subjectId under the name the basket clear (CartResultHandler) reads. */
    val cartSubjectId get() = subjectId
    /**
     * userSourceType of the role for the current bank, taken from the user info reply, or 0 when
     * no role matches; the values 6 and 7 switch the footer to the count-only layout.
     */
    private var userSourceType = 0
    /**
     * True when the fragment was created with a subject_id argument; initView uses it to show or
     * hide the back button.
     */
    private var hasSubjectArg = false
    /**
     * Comma-joined ids of the selected non-section questions, rebuilt by refreshSelection; for
     * example, selecting ids 12 and 40 gives "12,40". When nothing is selected it is empty, which
     * the compose flow treats like null.
     */
    var questionIdsStr: String? = null
    var helper: QuesDetailDialog? = null
    /**
     * Last value from riskLiveData; the userTypeLiveData observer reads it to decide whether
     * continueFlag matters.
     */
    private var zuJuanFlag = false
    private var loadingHelper: LoadingHelper? = null
    /**
     * Only read when zuJuanFlag is true: 0 opens the center as normal_zujuan, and any other value
     * opens it as continue_zujuan.
     */
    var continueFlag = 0
    /**
     * Permission id from permissionLiveData; 1 picks 35 for the quantity-ceiling tip, and any
     * other value picks 100.
     */
    var userPermissionId: Int = 0
    @get:JvmName("basketViewModel")
    private val basketViewModel by lazy {
        ViewModelProviders.of(this)[QuestionBasketViewModel::class.java]
    }
    private val permissionViewModel by lazy {
        ViewModelProviders.of(this)[UserPermissionViewModel::class.java]
    }

    /**
     * Built over the same questions list instance, so edits to questions appear once the adapter
     * is notified.
     */
    val questionAdapter: QuestionAdapter by lazy {
        QuestionAdapter(questions)
    }

    /**
     * True when there was no subject argument or the argument equals the stored subject; only then
     * is the global question id cache rebuilt from the section structure.
     */
    private var showAll = true
    override fun getLayoutId2(): Int = R.layout.fragment_ques_cart
    override fun initView() {
        requireView().findViewById<View>(R.id.view_top).apply {
            visibility = View.VISIBLE
            val params = layoutParams
            val res = context.resources
            // Height of the system status bar, used for the top spacer; it falls back to 0 when
            // the dimen resource is not found.
            val identifier = res.getIdentifier("status_bar_height", "dimen", "android")
            params.height = if (identifier > 0) res.getDimensionPixelSize(identifier) else 0
            layoutParams = params
        }
        requireView().findViewById<AppCompatImageView>(R.id.iv_back).visibility = if (hasSubjectArg) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(ClickActionListener(this, 4))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = WrapLinearLayoutManager(context)
            adapter = questionAdapter
            setItemViewCacheSize(10)
            setHasFixedSize(true)
        }
        // Wraps the same recycler and adapter; the basketAddResult observer hides it as soon as
        // any reply arrives.
        loadingHelper = LoadingHelper.Builder(requireView().findViewById<RecyclerView>(R.id.recycler_view))
            .apply {
                setAdapter(questionAdapter)
                prepare()
            }.build()
        questionAdapter.onQuestionItemClickListener = QuizClickListener(this, 1)
        // 去组卷: the edit status of the composition decides whether to ask before adding the selection
        requireView().findViewById<TextView>(R.id.tv_zujuan).setOnClickListener { getBasketViewModel().loadRisk(subjectId) }
        requireView().findViewById<TextView>(R.id.tv_clear).setOnClickListener(ViewClickRouter(this, 28))
        requireView().findViewById<ImageView>(R.id.ivSelected).setOnClickListener(OnClickDispatcher(this, 5))
        requireView().findViewById<TextView>(R.id.tv_clickTaskBook).setOnClickListener(ViewClickDispatcher2(this, 2))
    }

    override fun initListener() {
        // Without a login, no data is loaded and the activity is asked to verify login with
        // subject -1.
        if (PrefsHelper.getBoolean2("LOGGED_IN", false)) {
            loadUserInfo()
            permissionViewModel.loadPermission(subjectId)
        } else {
            // 未登录时跳转登录
            navigateToSubject(null)
        }
    }

    /**
     * 加入试题篮
     */
    fun addToBasket(cartName: String?) {
        // Does nothing until refreshSelection has built the id string. The reply goes to
        // userTypeLiveData, whose observer opens the composition center.
        questionIdsStr?.let {
            val body = AddBasketBody(
                ids = it,
                groupType = cartName
            )
            val viewModel = getBasketViewModel()
            viewModel.repository?.let { repository ->
                val liveData = viewModel.userTypeLiveData
                repository.basketApi?.addToBasket(subjectId, body)?.let { call ->
                    LifecycleBinder.bind(liveData, call)
                }
            }
        }
    }

    /**
     * 按用户类型切换底部栏：类型 6、7 只显示题数，其余加载试题篮
     */
    private fun refreshBasketCount() {
        // Any type other than 6 or 7 shows the compose bar and requests a full QUESTION_LIST sync,
        // whose reply is handled by the basketAddResult observer. Types 6 and 7 only show a count
        // taken from the current list.
        if (userSourceType != 6 && userSourceType != 7) {
            requireView().findViewById<LinearLayout>(R.id.ll_zujuan).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_student).visibility = View.GONE
            getBasketViewModel().addQuestionsToBasket(
                NewQuestionBasketCenterBody(
                    bankId = subjectId,
                    syncType = "QUESTION_LIST",
                    clientVersion = CodeRegistry.lastUpdateTime
                )
            )
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_zujuan).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_student).visibility = View.VISIBLE
            // Section headers are left out of the count, and counts above 99 are capped; for
            // example, 120 questions show "(99+题)".
            val count = questions.filter { !it.isSection }.size
            requireView().findViewById<TextView>(R.id.tv_basketCount).text =
                if (count > 99) "(99+题)" else "(${count}题)"
        }
    }

    private fun getBasketViewModel() = basketViewModel

    fun navigateToSubject(subjectId: Int?) {
        (activity as? BaseActivity)?.startVerifyLogin(subjectId ?: -1)
    }

    /**
     * 更新题目状态
     */
    fun updateQuesStatus(quesIds: List<Int>, status: String) {
        // The reply goes to basketRemoveResult, which BasketVersionObserver handles. It only
        // updates the stored version and the server list and does not rebuild the list on screen.
        val requestBody = NewQuestionBasketCenterBody(
            bankId = subjectId,
            syncType = "UPDATE_STATUS",
            clientVersion = CodeRegistry.lastUpdateTime,
            quesIds = quesIds,
            status = status
        )
        val viewModel = getBasketViewModel()
        viewModel.repository?.operationQuesBasket(requestBody, viewModel.basketRemoveResult)
    }

    /**
     * 获取用户信息
     */
    fun loadUserInfo() {
        ApiClient.instance.create(UserApi::class.java).getUserInfo()
            .enqueue(object : BaseApiCallback() {
                override fun onSuccess(data: Any?) {
                    val response = data as RetrofitBaseBean<UserInfoResponse>
                    // The check comes after the cast, so a reply that arrives after the fragment
                    // is detached changes nothing.
                    if (!isAdded) return
                    response.data?.let { userInfo ->
                        PrefsHelper.putBoolean2("IP_RECOMMEND", userInfo.setting.ipRecommend)
                        // Uses the first role whose bankId matches subjectId; if none matches, the
                        // value is 0 and the compose bar layout is used.
                        userSourceType =
                            userInfo.roleDOList.firstOrNull { it.bankId == subjectId }?.userSourceType ?: 0
                        // refreshBasketCount calls requireView, so it only runs while a view
                        // exists.
                        if (view != null) refreshBasketCount()
                    }
                }

                override fun showToast(message: String?) {

                }

            })
    }

    /**
     * 刷新选中按钮状态和已选数量
     */
    fun refreshSelection() {
        // 选中数量
        val selectedQuestions = questions.filter { it.isSelected && !it.isSection }
        // Ids are joined in list order, which is section order and then question order.
        questionIdsStr = selectedQuestions.map { it.id }.joinToString(separator = ",")
        val selectedCount = questions.count { it.isSelected && !it.isSection }
        requireView().findViewById<TextView>(R.id.tv_selectedCount).text = "已选${selectedCount}题"
        // tv_basketCount 题数
        val questionCount = questions.filter { !it.isSection }.size
        requireView().findViewById<TextView>(R.id.tv_basketCount).text =
            if (questionCount > 99) "(99+题)" else "(${questionCount}题)"
        val ivSelected = requireView().findViewById<ImageView>(R.id.ivSelected)
        // 只要有一个未选中就isSelected=false
        val allSelected = questions.isNotEmpty() && questions.all { it.isSelected }
        ivSelected.isSelected = allSelected
        // Without an activity, the counts above are still updated but the button colors and
        // enabled state stay as they were.
        val context = activity ?: return
        // The compose button is enabled only when at least one question (not a header) is
        // selected.
        if (selectedCount > 0) {
            requireView().findViewById<TextView>(R.id.tv_zujuan).isEnabled = true
            requireView().findViewById<TextView>(R.id.tv_selected)
                .setTextColor(ContextCompat.getColor(context, R.color.text_color_333333))
            requireView().findViewById<TextView>(R.id.tv_selectedCount)
                .setTextColor(ContextCompat.getColor(context, R.color.text_color_333333))
            requireView().findViewById<TextView>(R.id.tv_zujuan)
                .setTextColor(ContextCompat.getColor(context, R.color.white))
            requireView().findViewById<TextView>(R.id.tv_zujuan).background =
                ContextCompat.getDrawable(context, R.drawable.bg_22cb6e_corners_10_shape)
        } else {
            requireView().findViewById<TextView>(R.id.tv_zujuan).isEnabled = false
            requireView().findViewById<TextView>(R.id.tv_selected)
                .setTextColor(ContextCompat.getColor(context, R.color.text_color_999999))
            requireView().findViewById<TextView>(R.id.tv_selectedCount)
                .setTextColor(ContextCompat.getColor(context, R.color.text_color_999999))
            requireView().findViewById<TextView>(R.id.tv_zujuan)
                .setTextColor(ContextCompat.getColor(context, R.color.text_color_disabled))
            requireView().findViewById<TextView>(R.id.tv_zujuan).background =
                ContextCompat.getDrawable(context, R.drawable.bg_dddddd_corners_10_shape)
        }
    }

    /**
     * Backing list of the adapter: every entry with isSection set is a section header, and the
     * questions of that section follow it up to the next header.
     */
    @JvmField
    val questions = mutableListOf<Question>()

    /**
     * 各大题在列表中的位置
     */
    @JvmField
    var sectionIndexes = mutableListOf<Int>()
    fun getSectionIndexes() = sectionIndexes
    override fun initData() {
        // 获取当前学科
        subjectId = PrefsHelper.getInt2("SUBJECT_ID")
        // A value of -1 means no argument was given. For example, with stored subject 3 and
        // argument 5, showAll becomes false, hasSubjectArg true and subjectId 5.
        arguments?.getInt("subject_id", -1)?.let {
            showAll = it == -1 || subjectId == it
            hasSubjectArg = it != -1
            if (it != -1) {
                subjectId = it
            }
        }
        // Handles full basket replies, which come from the QUESTION_LIST sync and from deleteQues.
        // On success the whole list is rebuilt from the server structure.
        getBasketViewModel().basketAddResult.observe(this) {
            loadingHelper?.hide()
            if (it.isSuccess) {
                it.data?.data?.let {
                    it.serverVersion?.let { version ->
                        CodeRegistry.lastUpdateTime = if (version.toLong() < 0) 0 else version.toLong()
                    } ?: run {
                        CodeRegistry.lastUpdateTime = 0
                    }
                    // 刷新试题篮缓存
                    BaseApplication.instance.clearQuesIdList()
                    for (question in it.questions) {
                        BaseApplication.instance.addQuesId(question.questionId)
                    }
                    // 保留服务端的题目数据
                    BaseApplication.instance.setBasketQuesList(it.questions)
                    // 服务端已选中的题目
                    val questionsData = it.questions.filter { it.status == "CHECK" }
                    val originalQuestions = mutableListOf<Question>()
                    originalQuestions.addAll(questions)
                    questions.clear()
                    sectionIndexes.clear()
                    if (showAll) {
                        BaseApplication.instance.clearQuesIdList()
                    }
                    // count is the total number of questions sent in BasketCountEvent.
                    // questionIndex numbers questions across all sections; for example, sections
                    // of 2 and 3 questions are numbered 1 to 5.
                    var count = 0
                    var questionIndex = 0
                    it.structure.forEachIndexed { index, structure ->
                        sectionIndexes.add(questions.size)
                        // A section with an empty list counts as all selected, because all()
                        // returns true on an empty collection.
                        val isAllSelected = structure.list.all { question ->
                            questionsData.any { it.questionId == question.id }
                        }
                        questions.add(
                            Question(
                                structure.name,
                                index,
                                structure.quesTypeNo,
                                isAllSelected
                            )
                        )
                        structure.list?.let { questionList ->
                            count += questionList.size
                            // i is the position within the section: the move-up flag is false for
                            // the first question and the move-down flag false for the last, so a
                            // question that is alone in its section gets both false.
                            questionList.forEachIndexed { i, question ->
                                questionIndex++
                                if (showAll) {
                                    BaseApplication.instance.addQuesId(question.id)
                                }
                                // Positional: id, number, title, body, use count, index count,
                                // difficulty, time, child count, type, knowledge info,
                                // knowledges, audio, video, move up, move down, add to basket.
                                val subQuestion = Question(
                                    question.id,
                                    questionIndex,
                                    question.title,
                                    question.body,
                                    question.useCount,
                                    question.indexCount,
                                    question.diff,
                                    question.time,
                                    question.childCount,
                                    question.type,
                                    question.knowledgeInfo,
                                    question.knowledges,
                                    question.audio,
                                    "",
                                    i > 0,
                                    i < structure.list.size - 1,
                                    true
                                )
                                // 标记选中
                                subQuestion.isSelected = questionsData.any { it.questionId == subQuestion.id }
                                questions.add(subQuestion)
                            }
                        }
                    }
                    // Runs before the adapter is notified, so the counts and questionIdsStr
                    // already match the new list.
                    refreshSelection()
                    EventBus.getDefault().post(BasketCountEvent(count, subjectId))
                    if (isAdded) {
                        if (questions.isEmpty()) {
                            questionAdapter.notifyDataSetChanged()
                        } else {
                            questionAdapter.notifyDataSetChanged()
                        }
                        // The empty view appears whenever there is no question entry, even if
                        // section headers exist.
                        val firstNotSection = questions.firstOrNull { !it.isSection }
                        if (firstNotSection == null) {
                            requireView().findViewById<View>(R.id.empty_view).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<View>(R.id.empty_view).visibility = View.GONE
                        }
                    }
                }
            } else {
                createPopupOperating(it.data?.msg ?: getString(R.string.common_data_error))
            }
        }
        // Removal and status syncs only refresh the version and the server list; the on-screen
        // list keeps the state the user has already changed locally.
        getBasketViewModel().basketRemoveResult.observe(this, BasketVersionObserver)
        permissionViewModel.permissionLiveData.observe(this) {
            if (it.data?.isSuccess == true) {
                it.data?.data?.id?.let {
                    userPermissionId = it
                }
            }
        }
        // If the flag is true and questions are selected, the quantity ceiling is checked and the
        // reply goes to checkResult. If it is false and questions are selected, addToBasket runs
        // and the reply goes to userTypeLiveData. With no selection, either value opens the center
        // directly.
        getBasketViewModel().riskLiveData.observe(this) { response ->
            if (response.isSuccess) {
                response.data?.data?.let {
                    zuJuanFlag = it
                    if (it) {
                        if (questionIdsStr.isNullOrEmpty()) {
                            openZuJuanCenter("normal_zujuan")
                        } else {
                            questionIdsStr?.let { ids ->
                                val viewModel = getBasketViewModel()
                                val body = AddBasketBody(ids)
                                viewModel.repository?.let { repository ->
                                    LifecycleBinder.bind(
                                        viewModel.checkResult,
                                        repository.basketApi.checkQuantityCeiling(subjectId, body)
                                    )
                                }
                            }
                        }
                    } else {
                        if (questionIdsStr.isNullOrEmpty()) {
                            openZuJuanCenter("normal_zujuan")
                        } else {
                            addToBasket(null)
                        }
                    }
                }
            } else {
                LoadingDialogs.dismiss()
                createPopupOperating(response.data?.msg ?: getString(R.string.common_data_error))
            }
        }
        // userTypeLiveData
        getBasketViewModel().userTypeLiveData.observe(this) { response ->
            if (response.isSuccess) {
                response.data?.data?.let {
                    // The center opens in normal mode unless zuJuanFlag is true and continueFlag
                    // is not 0.
                    if (!zuJuanFlag) {
                        openZuJuanCenter("normal_zujuan")
                    } else {
                        if (continueFlag == 0) {
                            openZuJuanCenter("normal_zujuan")
                        } else {
                            openZuJuanCenter("continue_zujuan")
                        }
                    }
                }
            } else {
                LoadingDialogs.dismiss()
                createPopupOperating(response.msg ?: getString(R.string.common_data_error))
            }
        }
        // When the condition is true, a dialog with the normal tip offers reset or group loading.
        // When it is false, a dialog with the ceiling tip offers clear or normal composition.
        getBasketViewModel().checkResult.observe(this) { response ->
            LoadingDialogs.dismiss()
            if (response.isSuccess) {
                response.data?.data?.let { condition ->
                    if (condition) {
                        ZuJuanCenterDialog(
                            getString(R.string.zujuan_center_normal_tip),
                            QuesCartResetAction(this),
                            QuesCartGroupLoader(this)
                        ).show(childFragmentManager, "ZuJuanCenterDialog")
                    } else {
                        val ques_max_left_tips = resources.getString(R.string.zujuan_center_quantity_ceiling_tip)
                        // The tip is formatted with the ceiling; for example, userPermissionId 1
                        // gives 35, and any other id gives 100.
                        val dialogTitle = ques_max_left_tips.format(if (userPermissionId == 1) 35 else 100)
                        ZuJuanCenterDialog(
                            dialogTitle,
                            QuesCartClearAction(this),
                            QuesCartNormalZujuanAction(this)
                        ).show(childFragmentManager, "ZuJuanCenterDialog")
                    }
                }
            } else {
                createPopupOperating(response.msg ?: getString(R.string.common_data_error))
            }
        }
    }

    /**
     * 取消选中对应试题，并同步所在大题的选中状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(anyEvent: IntValueHolder) {
        // The event value is a question id; that question is deselected, and its section header is
        // then brought in line with the section's questions.
        questions.find { it.id == anyEvent.value }?.let {
            it.isSelected = false
        }
        val clickQuestionIndex = questions.indexOfFirst { it.id == anyEvent.value }
        // For example, with sectionIndexes [0, 3, 7] and a click at position 5, the section header
        // is at 3, the next header at 7, and positions 4 to 6 are checked. If no section starts
        // before the click, 0 is used.
        val sectionIndex = sectionIndexes.lastOrNull { it < clickQuestionIndex } ?: 0
        // For the last section the range runs to the end of the list.
        val nextSectionIndex =
            if (sectionIndexes.indexOf(sectionIndex) == sectionIndexes.size - 1)
                questions.size else sectionIndexes[sectionIndexes.indexOf(sectionIndex) + 1]
        val isSelectList = mutableListOf<Boolean>()
        // 再次刷新选中状态
        questions.forEachIndexed { index, question ->
            if (index in (sectionIndex + 1) until nextSectionIndex) {
                isSelectList.add(question.isSelected)
            }
        }
        questionAdapter.notifyItemChanged(clickQuestionIndex, "NOTIFY_SELECT")
        // If every question is selected the header is selected, if none is selected the header is
        // cleared, and for a mix the header is cleared only if it was set. Only the header row is
        // redrawn.
        if (isSelectList.contains(true) && !isSelectList.contains(false)) {
            // 大题全部为选中
            questions[sectionIndex].let {
                it.isSelected = true
            }
            // 刷新大题
            questionAdapter.notifyItemChanged(sectionIndex, "NOTIFY_SELECT")
        } else if (isSelectList.contains(false) && !isSelectList.contains(true)) {
            questions[sectionIndex].let {
                it.isSelected = false
            }
            // 刷新大题
            questionAdapter.notifyItemChanged(sectionIndex, "NOTIFY_SELECT")
        } else if (isSelectList.contains(true) && isSelectList.contains(false)) {
            if (questions[sectionIndex].isSelected) {
                questions[sectionIndex].let {
                    it.isSelected = false
                }
                questionAdapter.notifyItemChanged(sectionIndex, "NOTIFY_SELECT")
            }
        }
        // The deselection is sent to the server as NOT_CHECK, and then the footer and
        // questionIdsStr are refreshed.
        updateQuesStatus(listOf(anyEvent.value), "NOT_CHECK")
        refreshSelection()
    }

    /**
     * 删除试题
     */
    fun deleteQues(quesIds: List<Int>) {
        // Sent through addQuestionsToBasket, so the reply goes to basketAddResult and the whole
        // list is rebuilt without the deleted questions.
        val requestBody = NewQuestionBasketCenterBody(
            bankId = subjectId,
            syncType = "DEL_QUES",
            clientVersion = CodeRegistry.lastUpdateTime,
            quesIds = quesIds
        )
        getBasketViewModel().addQuestionsToBasket(requestBody)
    }

    /**
     * 保存试卷
     */
    fun savePaper(quesCartFragment: QuesCartFragment) {
        // Saves with no paper name for the given fragment's subject; CartResultHandler handles the
        // reply.
        val requestBody = SavePaperBody(paperName = null)
        ApiClient.instance.create(ArchiveApi::class.java).savePaper(quesCartFragment.subjectId, requestBody)
            .enqueue(CartResultHandler(quesCartFragment))
    }

    /**
     * 跳转组卷中心
     */
    fun openZuJuanCenter(zuJuanCenter: String?) {
        // Closes any loading dialog left open by the compose flow before navigating with the
        // subject and the open mode.
        LoadingDialogs.dismiss()
        RouterHelper.instance.build("/main/ZuJuanCenterActivity")
            .withInt("subject_id", subjectId)
            .withString("ZUJUAN_TYPE", zuJuanCenter)
            .navigation()
    }

    /**
     * 已登录时重新加载用户信息和试题篮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(flagState: FlagState) {
        // refreshBasketCount runs at once with the current userSourceType, and loadUserInfo calls
        // it again when the user info arrives.
        if (PrefsHelper.getBoolean2("LOGGED_IN", false)) {
            loadUserInfo()
            permissionViewModel.loadPermission(subjectId)
            refreshBasketCount()
        }
    }

    /**
     * 刷新试题篮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(signEvent: EmptyMarkerQ) {
        // Reloads the footer and, for non-student types, the whole basket from the server.
        refreshBasketCount()
    }

    override fun onStop() {
        // 停止音频播放
        AudioProgressController.resetPlayback()
        super.onStop()
    }

    companion object {
        /** savePaper and openZuJuanCenter on the given fragment, as the basket's actions call them. */
        fun savePaper(fragment: QuesCartFragment) = fragment.savePaper(fragment)

        fun openZuJuanCenter(fragment: QuesCartFragment, zuJuanCenter: String?) = fragment.openZuJuanCenter(zuJuanCenter)

        /**
         * A null subjectId leaves the bundle empty, so initData reads -1 and keeps the stored
         * subject.
         */
        fun newInstance(subjectId: Int? = null) = QuesCartFragment().apply {
            arguments = Bundle().apply {
                subjectId?.let { putInt("subject_id", it) }
            }
        }
    }

}
