/*
 * Shows and edits the user's question basket for one subject: a list of sections, each followed by
 * its questions. loadBasket fetches the basket and updateBasket flattens it into the shared
 * questions list, which the adapter displays, with sectionIndexes marking where each section
 * starts. Edits such as renaming, dragging, deleting, scoring and swapping questions go to the
 * server through the view models or direct API calls. Their LiveData observers in initData then
 * reload or rebuild the list. Saving to a paper goes through SaveBasketDialog or the new-paper
 * bottom sheet, chosen from the recent-folder answer. Edit mode is a flag that must be set before
 * setEditMode is called.
 */
package com.callalio.main.fragment

import adapter.BasketDragCallback
import adapter.BasketQuesAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import app.api.BasketApi
import api.PaperApi
import app.api.QuestionApi
import app.api.UserApi
import basket.BasketViewModel
import app.fragment.handlers.SaveBasketCallback
import app.playback.showToast
import app.ui.click2.QuesDetailDialog
import com.kongzue.dialogx.dialogs.BottomDialog
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.BasketResponse
import com.callalio.common.bean.CommonPageResponseBean
import com.callalio.common.bean.PageBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SavePaperBody
import com.callalio.common.bean.ScoreSettingBean
import com.callalio.common.bean.UserPermissionResponse
import com.callalio.common.bean.kt.IndividualPaperBean
import com.callalio.common.dialog.ChangeQuesDialog
import com.callalio.common.view.picker.WrapLinearLayoutManager
import com.callalio.main.R
import com.callalio.main.bean.BasketModifyBean
import com.callalio.main.dialog.QuesScoreSettingDialog
import com.callalio.main.dialog.SaveBasketDialog
import event.EventDispatcher
import itemclick.ItemChildClickListener
import kotlinx.android.synthetic.main.fragment_zujuan_center.*
import message.BasketRefreshEvent
import net.ApiClient
import observer.BaseObserver
import popup.ConfirmPopup
import popup.LoadingPopup
import recycler.QuickAdapter
import request.RequestHelper
import skeleton.RecyclerSkeletonScreen
import ui.PopupAnimation
import app.callback.Router
import util.ScreenUtils
import util.SpUtils
import viewmodel.PaperListViewModel
import viewmodel.PaperViewModel
import app.viewmodel.UserPermissionViewModel
import app.viewmodel.QuestionBasketViewModel
import zujuan.BasketActivityListener
import zujuan.DeleteQuesListener
import zujuan.EditModeAnswerObserver
import zujuan.NewPaperBindView
import zujuan.SavePaperObserver
import zujuan.ScoreSettingListener
import zujuan.ShowDetailObserver
import zujuan.UserInfoObserver
import zujuan.ZujuanLayoutListener
import app.fragment.handlers.ZujuanCenterClickListener
import app.fragment.handlers.ZujuanClickListener
import app.fragment.handlers.ZujuanMoreClickListener

/** The change dialog's pick action, under the name this page builds it by. */
typealias ChangeQuesListener = QuestionSelectAction

/** The change dialog's dismiss callback, as this page sets it. */
private var ChangeQuesDialog.dismissListener: (() -> Unit)?
    get() = onDismissCallback
    set(value) { onDismissCallback = value }

/** The adapter's item child click listener as a property, as this page sets it. */
private var QuickAdapter<*, *>.onItemChildClickListener: ItemChildClickListener?
    get() = getOnItemChildClickListener()
    set(value) = setOnItemChildClickListener(value)

/**
 * Screen fragment for the basket. Its layout views are reached through synthetic imports, so every
 * method that touches them must run only while the view exists.
 */
class ZujuanCenterFragment : BaseFragment() {

    // Kept so the folder-page observer can fill the open dialog's list, and so onDestroy can
    // dismiss it.
    private var saveBasketDialog: SaveBasketDialog? = null
    // Registered in the host activity's listeners only when the user is logged in, and removed on
    // the logged-out path.
    private var basketCallback: BasketActivityListener? = null
    // Filled from the user-permission response. It stays 0 until that request succeeds.
    var userId = 0
    // Read from SpUtils in initData and replaced by the "subject_id" argument unless that argument
    // is -1. Every basket, paper and question request sends it.
    @JvmField var subjectId = 0
    // When non-empty, loadBasket adds it to the request as "groupType".
    var groupType: String? = null
    /** The question detail sheet shown in edit mode (one at a time). */
    var pickerHelper: QuesDetailDialog? = null
    // Server version of the basket. It is -1 until the first basket arrives, and saveBasket sends
    // it back with each save.
    var version: Long = -1L
    // True while multi-select is active. It is read both by setEditMode and by the item click
    // handler, where it overrides every other click action.
    var editMode = false

    // The open question-swap dialog. Later pages of swap candidates are appended to it instead of
    // opening a new one.
    private var changeQuesDialog: ChangeQuesDialog? = null
    // Adapter position of the question whose swap was requested. A value of -1 means none, and the
    // swap-page observer checks it against questions.size.
    var clickedPosition = -1
    // Basket name from the last loaded basket. It is sent with every save and passed to
    // SaveBasketDialog.
    @JvmField var paperName = ""

    // Flat list of section rows and question rows. The adapter and the drag callback hold this
    // same instance, so every change here must be followed by an adapter notify.
    @JvmField val questions = ArrayList<Question>()
    // Positions in questions where each section row sits, in ascending order. It is rebuilt by
    // updateBasket and after each drag.
    var sectionIndexes = ArrayList<Int>() // 记录每个大题开始的索引

    // Page size for the paper-folder list shown in the save dialog.
    private val pageSize: Int = 15
    // Current page of that folder list. A value of 1 makes the observer clear the dialog's list
    // and preselect the first entry.
    @JvmField
    var pageIndex: Int = 1

    // Static bridges that let Java handlers reach this fragment's private members.
    companion object
    {
        /** The companion under the name the Java click handlers read it by. */
        @JvmField
        val COMPANION = this

        /** Leaves or enters edit mode as the flags already set on the fragment say (setEditMode with its defaults). */
        @JvmStatic
        fun updateSectionState(fragment: ZujuanCenterFragment, mask: Int) = fragment.setEditMode()

        // Exposes the private savePaper to callers outside the class.
        @JvmStatic
        fun savePaper(fragment: ZujuanCenterFragment, name: String, groupTypeData: Int?, paperId: Int, isSaveAndComplete: Boolean) =
            fragment.savePaper(name, groupTypeData, paperId, isSaveAndComplete)

        // Exposes the private showSaveBasketDialog to callers outside the class.
        @JvmStatic
        fun showSaveBasketDialog(fragment: ZujuanCenterFragment, isSaveAndComplete: Boolean) =
            fragment.showSaveBasketDialog(isSaveAndComplete)
    }

    // Scoped to this fragment, so it survives configuration changes together with the observers
    // registered in initData.
    val viewModel: PaperViewModel by lazy {
        ViewModelProvider(this).get(PaperViewModel::class.java)
    }
    val basketViewModel: BasketViewModel by lazy {
        ViewModelProvider(this).get(BasketViewModel::class.java)
    }
    private val paperListViewModel: PaperListViewModel by lazy {
        ViewModelProvider(this).get(PaperListViewModel::class.java)
    }

    // Layout inflated by BaseFragment.
    override fun getLayoutId(): Int = R.layout.fragment_zujuan_center
    // Scene key handed to BaseFragment.
    override fun getScene(): String = "POPUP_BASKET"

    // Cast on first use, so the host activity must be a BaseActivity or a ClassCastException is
    // thrown.
    private val baseActivity: BaseActivity by lazy { requireActivity() as BaseActivity }
    // Its LiveData supplies userId. It is requested once in initListener.
    private val userPermissionViewModel: UserPermissionViewModel by lazy {
        ViewModelProvider(this).get(
            UserPermissionViewModel::class.java
        )
    }

    // 获取大题结束位置
    fun getSectionEnd(index: Int): Int {
        // The index argument must be one of the section starts. Otherwise indexOf gives -1, and
        // the result becomes sectionIndexes[0], or questions.size when there are no sections.
        val sectionPos = sectionIndexes.indexOf(index)
        // The last section runs to the end of the list. For example, with sectionIndexes [0, 3]
        // and 5 rows, section 3 ends at 5 and section 0 ends at 3.
        return if (sectionPos == sectionIndexes.size - 1) {
            questions.size // 最后一个大题
        } else {
            sectionIndexes[sectionPos + 1] // 下一个大题开始位置
        }
    }

    // Replaces the whole list with the server's basket. It is called after a load, after set-next
    // and after a score update.
    private fun updateBasket(data: BasketResponse) {
        // Stored before the views update, so a later save sends the new name.
        paperName = data.paperName

        // An empty name hides the whole header row.
        if (data.paperName.isEmpty()) {
            cl_head.visibility = View.GONE
        } else {
            cl_head.visibility = View.VISIBLE
            tv_paper_name.text = data.paperName
        }
        // The new version must be kept, because saveBasket sends it and the server compares
        // versions.
        version = data.version

        val oldQuestions = ArrayList<Question>().apply { addAll(questions) }

        // 重建扁平化列表
        questions.clear()
        // Clearing both lists together keeps sectionIndexes in step with questions.
        sectionIndexes.clear()

        // Running counters. sectionIndex numbers the sections from 0, and quesIndex numbers the
        // questions across all sections.
        var totalQues = 0
        var sectionIndex = 0
        var quesIndex = 0

        // Each group becomes one section row followed by its questions. For example, groups A with
        // 2 questions and B with 1 give rows [A, 1, 2, B, 3] and sectionIndexes [0, 3].
        data.structure.forEach { group ->
            // 记录大题索引
            sectionIndexes.add(questions.size)

            questions.add(
                Question(
                    group.name,
                    sectionIndex++,
                    group.quesTypeNo,
                    group.note
                )
            )

            // 添加小题（序号从1开始）
            group.list?.let { list ->
                totalQues += list.size
                // The number shown on each question keeps counting across sections, while hasPrev
                // and hasNext only look within the same group. The first question of a group has
                // hasPrev false, and the last has hasNext false.
                list.forEachIndexed { itemIndex, question ->
                    val globalIndex = ++quesIndex

                    // These two flags tell the row whether a neighbour exists in the same section.
                    val hasPrev = itemIndex > 0
                    val hasNext = itemIndex < list.size - 1
                    questions.add(
                        Question(
                            question.id, globalIndex, question.title, question.body,
                            question.useCount, question.indexCount,
                            question.diff, question.time,
                            question.childCount, question.type,
                            question.knowledgeInfo, question.knowledges, question.audio, "",
                            hasPrev, hasNext, true
                        )
                    )
                }
            }
        }
        // This runs first so an empty basket leaves edit mode before the empty layout is chosen.
        updateEditVisibility()
        // Shows either the list or the empty layout, and repaints the adapter.
        updateEmptyState()
    }


    // Does a fresh findViewById on the root view each call. It returns null before the view exists
    // or after it is destroyed.
    fun findViewCached(id: Int): View? = view?.findViewById(id)

    // Returns the fragment-scoped QuestionBasketViewModel, so repeated calls give the same
    // instance.
    fun getPermissionViewModel(): QuestionBasketViewModel = ViewModelProvider(this).get(QuestionBasketViewModel::class.java)

    // Delegates to the host activity's loading dialog.
    fun showProgress() {
        baseActivity.showLoadingDialog()
    }

    // Opens the save dialog with the current basket name. The isSaveAndComplete flag is carried in
    // the callback so the save knows whether to finish the paper.
    private fun showSaveBasketDialog(isSaveAndComplete: Boolean) {
        // Copied into a local so the bundle holds the name as it was when the dialog opened.
        val paperName = paperName
        val bundle = Bundle().apply {
            putSerializable("PAPER_NAME", paperName)
        }
        val dialog = SaveBasketDialog()
        dialog.arguments = bundle
        // Stored so the recordQuesPageLiveData observer can fill this dialog's folder list.
        saveBasketDialog = dialog
        dialog.listener = SaveBasketCallback(this, isSaveAndComplete)
        dialog.show(childFragmentManager.beginTransaction(), null)
    }

    // Built on the same questions instance, so updateBasket's changes appear once the adapter is
    // notified.
    val questionAdapter = BasketQuesAdapter(questions)

    // Skeleton placeholder shown while the basket loads. It is hidden on both success and failure
    // of loadBasket.
    private var recyclerHelper: RecyclerSkeletonScreen? = null


    // Wires the status-bar spacer, the buttons, the adapter callbacks, the RecyclerView with its
    // skeleton, and drag reordering.
    override fun initView() {
        // ZujuanLayoutListener receives every global layout pass of the root view.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(ZujuanLayoutListener(this))

        // 状态栏高度占位
        with(view_top) {
            // The spacer view_top is made visible and sized to the status bar height.
            visibility = View.VISIBLE

            val lp = layoutParams
            val resources = context.resources
            // Looks up the platform's status_bar_height dimension. If the identifier is missing
            // (0), the spacer height becomes 0 instead of throwing.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            lp.height = if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
            // Reassigning layoutParams makes the view apply the new height.
            layoutParams = lp
        }

        iv_back.setOnClickListener {
            activity?.finish()
        }
        // 多选
        tv_multi_sel.setOnClickListener {
            // The flag must be set before setEditMode, which reads it.
            editMode = true
            setEditMode()
        }
        // 取消编辑
        iv_cancel_edit.setOnClickListener {
            // Clearing the flag with no arguments just clears the selections and repaints. Nothing
            // is saved or reloaded.
            editMode = false
            setEditMode()
        }
        multi_sel_do_score.setOnClickListener {
            // The response arrives in basketQuestionSetDescLiveData, which opens the score dialog.
            basketViewModel.basketQuestionScoreSetting(subjectId)
        }
        multi_sel_do_next.setOnClickListener {
            // Only selected question rows are sent, never section rows. The server's new basket
            // comes back through basketQuestionSetNextLiveData.
            val selectedIds =
                questions.filter { !it.isSection && it.isSelected }.map { it.id }.toTypedArray()
            basketViewModel.basketQuestionSetNext(subjectId, selectedIds)
        }

        questionAdapter.apply {
            // 名称编辑
            onSectionNameChanged = { pos, name ->
                try {
                    // A section rename changes the local row, repaints it, and saves the whole
                    // basket at once. Any exception, such as a stale position, is only reported to
                    // CrashReport.
                    questions[pos].name = name
                    questionAdapter.notifyItemChanged(pos)
                    saveBasket()
                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                }
            }
            // 列表项点击事件
            onItemChildClickListener = object : ItemChildClickListener {
                // Child clicks are routed in a fixed order. Edit mode wins first, then the view id
                // picks the action.
                override fun onItemChildClick(adapter: QuickAdapter<*, *>, view: View, position: Int) {
                    // 距上次记录时间不足1秒的点击被拦截
                    if (questionAdapter.lastDragTime > 0L) {
                        // A click within 1000 ms of the adapter's last drag is swallowed. For
                        // example, a drag ending at time t blocks a click at t+400 but not one at
                        // t+1200. The stored time is reset to 0 so only one click is swallowed.
                        val ct = System.currentTimeMillis()
                        if (ct - questionAdapter.lastDragTime < 1000L) {
                            questionAdapter.lastDragTime = 0L
                            return
                        }
                    }
                    // The position is used as an index into questions without adding the header
                    // offset.
                    val question = questions[position]
                    when {
                        // In edit mode, a click on any child fetches the answer, with images sized
                        // to the screen width minus 30. EditModeAnswerObserver handles the result.
                        editMode -> {
                            val imageSize = ScreenUtils.getScreenWidth(mContext) - 30
                            ApiClient.create(QuestionApi::class.java).getAnswer(
                                subjectId,
                                question.id,
                                imageSize
                            ).subscribe(EditModeAnswerObserver(this@ZujuanCenterFragment))
                        }

                        view.id == R.id.bt_show_detail -> {
                            // 展开收缩答案详情
                            // 有头部时位置后移一位
                            val headerCount = if (adapter.hasHeaderLayout()) 1 else 0
                            // Notifications need the adapter position, which is one more than the
                            // list index when a header is present.
                            val itemPosition = position + headerCount
                            // If the detail is already open, it is closed locally with a
                            // "show_detail" payload, which refreshes that row without a full
                            // rebind.
                            if (question.isShowDetail) {
                                question.isShowDetail = false
                                adapter.notifyItemChanged(itemPosition, "show_detail")
                            } else if (question.answerImg.isNullOrEmpty()) {
                                val imageSize = ScreenUtils.getScreenWidth(requireActivity()) - 60
                                ApiClient.create(QuestionApi::class.java).getAnswer(
                                    subjectId,
                                    question.id,
                                    imageSize
                                ).subscribe(ShowDetailObserver(this@ZujuanCenterFragment, question, position))
                            } else {
                                // An answer that was already fetched is shown again without a new
                                // request.
                                question.isShowDetail = true
                                adapter.notifyItemChanged(itemPosition, "show_detail")
                            }
                        }

                        view.id == R.id.iv_delete -> {
                            // Requires the fragment's context to be an AppCompatActivity.
                            val activity = context as AppCompatActivity
                            val deleteDialog = ConfirmPopup.create(
                                activity,
                                getString(R.string.dialog_title),
                                getString(R.string.dialog_del_basket),
                                getString(R.string.dialog_cancel),
                                getString(R.string.dialog_del)
                            )
                            deleteDialog.apply {
                                // The deletion runs only on confirm. DeleteQuesListener receives
                                // this fragment and the question id.
                                onConfirmListener =
                                    DeleteQuesListener(this@ZujuanCenterFragment, question.id)
                                build()
                                show(PopupAnimation.DEFAULT)
                            }
                        }

                        // The membership upgrade opens by route path.
                        view.id == R.id.tv_upgrade -> {
                            // 点击尊享
                            Router.navigate("/common/MemberActivity")
                        }

                        // Remembers which row to swap and shows loading. The first page of
                        // candidates arrives in quesPageLiveData, which opens ChangeQuesDialog.
                        view.id == R.id.tv_change_ques -> {
                            clickedPosition = position
                            (requireActivity() as BaseActivity).showLoading()
                            loadQuesPage(questions[position].id.toString(), 1)
                        }
                    }
                }
            }
        }

        recycler_view.apply {
            // WrapLinearLayoutManager lays out the list.
            layoutManager = WrapLinearLayoutManager(this@ZujuanCenterFragment.context)
            adapter = questionAdapter
            // Ten off-screen rows are kept ready for reuse.
            setItemViewCacheSize(10)
            setHasFixedSize(true)
            // The skeleton uses the header row layout without shimmer and stays until loadBasket
            // hides it.
            recyclerHelper = RecyclerSkeletonScreen.Builder(this).apply {
                adapter = questionAdapter
                itemLayoutId = R.layout.item_paper_quesion_header
                prepare()
                shimmer = false
            }.show()
        }


        // 保存试题篮
        save_ques_bt.setOnClickListener {
            // Plain save, without completing the paper.
            showSaveBasketDialog(false)
        }
        // 创建新试卷
        new_ques_bt.setOnClickListener {
            // NewPaperBindView, shown in a bottom sheet, creates a new paper from the basket.
            BottomDialog.show(
                NewPaperBindView(
                    this
                )
            )
        }
        // 保存已有试卷
        save_already_bt.setOnClickListener {
            // Does not open a dialog directly. The recent-folder answer decides between the
            // new-paper sheet and the save dialog.
            checkBasketBeforeSave()
        }
        // 保存并完成
        save_complete_bt.setOnClickListener {
            // Same dialog as a plain save, but the callback is told to save and complete.
            showSaveBasketDialog(true)
        }


        // BasketDragCallback moves rows inside questions and then calls back with the index of the
        // moved row. This callback fixes the section state around it.
        ItemTouchHelper(
            BasketDragCallback(questions, questionAdapter) { index ->
                sectionIndexes.clear()
                // Section positions change after a move, so they are recomputed from the isSection
                // flags.
                questions.forEachIndexed { position, question ->
                    if (question.isSection) {
                        sectionIndexes.add(position)
                    }
                }

                // 当前项所属大题的开始全局索引
                val startIndex = sectionIndexes.lastOrNull { it < index } ?: 0

                // 同步小题与所属大题的选中状态
                val startQuestion = questions.getOrNull(index)
                // Despite their names, startQuestion is the moved row and endQuestion is the
                // section row that owns it. If no section start lies before the index, 0 is used.
                val endQuestion = questions.getOrNull(startIndex)
                // getOrNull guards against an index that is out of range after the move.
                if (startQuestion != null && endQuestion != null) {
                    // A row dropped into a selected section becomes selected too.
                    if (!startQuestion.isSelected && endQuestion.isSelected) {
                        startQuestion.isSelected = true
                        questionAdapter.notifyItemChanged(index, "select")
                    } else if (startQuestion.isSelected && !endQuestion.isSelected) {
                        // Finds where the owning section ends, in the same way as getSectionEnd.
                        val sectionPos = sectionIndexes.indexOf(startIndex)
                        val endIndex =
                            if (sectionPos == sectionIndexes.size - 1) questions.size
                            else sectionIndexes[sectionPos + 1]

                        // A span of 2 means a section row plus a single question. For example, a
                        // section at 3 with the next one at 5 gets the same selection as its only
                        // question.
                        if (endIndex - startIndex <= 2) { // 大题下只有一道小题时，大题与小题同状态
                            endQuestion.isSelected = true
                            questionAdapter.notifyItemChanged(startIndex, "select")
                        }
                    }
                }
            }
        ).attachToRecyclerView(recycler_view)

        // 搜索题目
        iv_search.setOnClickListener {
            // Search mode only swaps which header views are visible.
            setSearchMode(true)
        }

        // 排序、更多、下载、在线测试、答题卡
        tv_sort.setOnClickListener(ZujuanClickListener(this, 0))
        // The numeric argument picks which of each listener's two actions the view triggers.
        tv_more_function.setOnClickListener(ZujuanMoreClickListener(this, 0))
        tv_download_paper.setOnClickListener(ZujuanClickListener(this, 1))
        tv_online_test.setOnClickListener(ZujuanCenterClickListener(this, 1))
        tv_make_card.setOnClickListener(ZujuanMoreClickListener(this, 1))


    }

    // Resolves the subject, then registers one observer per request. Each observer casts its
    // LiveData value to RetrofitBaseBean, whose data field holds the inner response.
    override fun initData() {
        // Saved subject is the default. A valid argument takes precedence over it.
        subjectId = SpUtils.getInt("SUBJECT_ID")
        arguments?.let {
            val tSubjectId = it.getInt("subject_id", -1)
            // A value of -1 is the "argument missing" sentinel passed to getInt.
            if (tSubjectId != -1)
                subjectId = tSubjectId
        }

        // Fills the open save dialog with a page of paper folders. Nothing happens if the dialog
        // was never created.
        viewModel.recordQuesPageLiveData.observe(this) {
            val result = (it as RetrofitBaseBean<*>)
            // Success is read from the inner response, not the outer one.
            if ((result.data as RetrofitBaseBean<*>?)?.isSuccess == true) {
                val data = result.data?.data as CommonPageResponseBean<*>?
                data?.let {
                    saveBasketDialog?.let { dialog ->
                        @Suppress("UNCHECKED_CAST")
                        val list = data.list as ArrayList<IndividualPaperBean>
                        // Both refresh and load-more animations are finished, because this
                        // observer serves both.
                        dialog.refreshLayout?.finishRefresh()
                        dialog.refreshLayout?.finishLoadMore()
                        // Page 1 replaces the list and preselects the first folder. Later pages
                        // only append.
                        if (pageIndex == 1) {
                            dialog.paperList.clear()
                            if (list.isNotEmpty() && list.size > 0) {
                                list[0].isSelected = true
                                dialog.selectedId = list[0].id
                            }
                        }
                        if (list.isNotEmpty()) {
                            dialog.paperList.addAll(list)
                        }
                        // The folder list is visible only on tab 0.
                        if (dialog.tabIndex == 0) {
                            dialog.refreshLayout?.visibility = View.VISIBLE
                        } else {
                            dialog.refreshLayout?.visibility = View.GONE
                        }
                        // The empty view follows the whole accumulated list, not the current page.
                        if (dialog.paperList.isNullOrEmpty()) {
                            dialog.emptyView?.visibility = View.VISIBLE
                        } else {
                            dialog.emptyView?.visibility = View.GONE
                        }
                        // A full rebind is needed, since the list may have been cleared.
                        dialog.adapter.notifyDataSetChanged()
                    }
                }
            }
        }


        // Receives a page of swap candidates. Loading is hidden first so it closes on both
        // outcomes.
        viewModel.quesPageLiveData.observe(this) {
            val result = (it as RetrofitBaseBean<*>)
            (requireActivity() as BaseActivity).hideLoading()
            if ((result.data as RetrofitBaseBean<*>?)?.isSuccess == true) {
                @Suppress("UNCHECKED_CAST")
                val data = result.data?.data as PageBean<Question>? ?: return@observe
                // If a swap dialog is showing, this page is appended to it.
                if (changeQuesDialog?.isAdded == true) {
                    changeQuesDialog?.addData(
                        data.list.toMutableList(),
                        data.finished
                    )
                } else if (isAdded) {
                    // Otherwise a new dialog opens, but only while the fragment is added and
                    // clickedPosition still points inside the list.
                    if (clickedPosition != -1 && clickedPosition < questions.size) {
                        // The fourth argument is whether more pages exist. For example, finished
                        // false means load-more is allowed.
                        val dialog =
                            ChangeQuesDialog(
                                subjectId,
                                questions[clickedPosition].id.toString(),
                                data.list.toMutableList(),
                                !data.finished,
                                ChangeQuesListener(this)
                            )
                        // Dismiss and page-request actions both receive this fragment. Page
                        // requests come back through refreshQuestion.
                        dialog.dismissListener = ChangeQuesDismissListener(this)
                        dialog.onQuesChanged = QuestionRefreshAction(this)
                        changeQuesDialog = dialog
                        dialog.show(childFragmentManager.beginTransaction(), "")
                        // Audio playing in the list is stopped while the dialog covers it.
                        questionAdapter.stopPlaying()
                    }
                }
            } else {
                showToast(result.msg ?: "网络错误，请稍后重试")
            }
        }

        // Shared result of deletions and saveBasket. It hides both loading indicators and then
        // reloads the basket.
        basketViewModel.basketQuesDelLiveData.observe(this) {
            val result = (it as RetrofitBaseBean<*>)
            baseActivity.hideLoading()
            LoadingPopup.dismissLoading()
            if (result.isSuccess) {
                // A non-"0" inner code with an outer success shows the "being edited elsewhere"
                // toast. The basket is reloaded anyway to pick up the server's state.
                if ((result.data as RetrofitBaseBean<*>?)?.code != "0") {
                    showToast("其他端正在编辑试题篮，请稍后")
                }
                loadBasket(null, null)
            } else {
                showToast(result.msg ?: "网络错误，请稍后重试")
            }
        }

        // The set-next response carries the full new basket, which replaces the list.
        basketViewModel.basketQuestionSetNextLiveData.observe(this) {
            val result = (it as RetrofitBaseBean<*>)
            if (result.isSuccess) {
                (result.data as RetrofitBaseBean<*>?)?.data?.let {
                    val data = it as BasketResponse
                    updateBasket(data)
                }
            } else {
                showToast(result.msg ?: "网络错误，请稍后重试")
            }
        }

        // Opens the score dialog only for a non-empty structure, and only while a context exists.
        basketViewModel.basketQuestionSetDescLiveData.observe(this) {
            val result = (it as RetrofitBaseBean<*>)
            if (result.isSuccess) {
                (result.data as RetrofitBaseBean<*>?)?.data?.let {
                    val scoreSettingBean = it as ScoreSettingBean

                    if (scoreSettingBean.structures.isEmpty()) return@observe
                    if (context != null) {
                        QuesScoreSettingDialog(scoreSettingBean, ScoreSettingListener(this))
                            .show(childFragmentManager, "scoreSettingDialog")
                    }
                }
            } else {
                showToast(result.msg ?: "网络错误，请稍后重试")
            }
        }

        // Scores confirmed in the dialog come back as a full basket.
        basketViewModel.basketUpdateScoreLiveData.observe(this) {
            val result = (it as RetrofitBaseBean<*>)
            if (result.isSuccess) {
                (result.data as RetrofitBaseBean<*>?)?.data?.let {
                    val data = it as BasketResponse
                    updateBasket(data)
                }
            } else {
                showToast(result.msg ?: "网络错误，请稍后重试")
            }
        }

        // 用户权限
        userPermissionViewModel.userPermissionLiveData.observe(this) {
            val permission = (it as RetrofitBaseBean<*>)
            if ((permission.data as RetrofitBaseBean<*>?)?.isSuccess == true) {
                (permission.data as RetrofitBaseBean<*>?)?.data?.let {
                    val permissionData = it as UserPermissionResponse
                    // Stores the user id from the permission response.
                    userId = permissionData.id
                }
            }
        }
        // After a new paper is created, a non-null id triggers a basket reload.
        paperListViewModel.createNewPaperLiveData.observe(this) {
            val result = (it as RetrofitBaseBean<*>)
            LoadingPopup.dismissLoading()
            if (result.isSuccess) {
                ((result.data as RetrofitBaseBean<*>?)?.data as Int?)?.let {
                    loadBasket(null, null)
                }
            } else {
                showToast(result.msg ?: "网络错误，请稍后重试")
            }
        }
        // If the inner value is true, the page closes. If false, the basket is set to top first,
        // and SetTopObserver handles the result.
        paperListViewModel.setTopBasketLiveData.observe(this) {
            val result = (it as RetrofitBaseBean<*>)
            if (result.isSuccess) {
                (result.data as RetrofitBaseBean<*>?)?.data?.let {
                    val isSetTop = (it as Boolean)
                    if (isSetTop) {
                        activity?.finish()
                    } else {
                        ApiClient.create(BasketApi::class.java).setBasketTop(subjectId, true)
                            .subscribe(SetTopObserver(this))
                    }
                }
            } else {
                showToast(result.msg ?: "网络错误，请稍后重试")
            }
        }
        // The recent-folder answer chooses the save path. True opens the new-paper sheet. False
        // reloads folder page 1 and opens the save dialog, which that page then fills.
        paperListViewModel.recentFolderLiveData.observe(this) {
            val result = (it as RetrofitBaseBean<*>)
            if (result.isSuccess) {
                (result.data as RetrofitBaseBean<*>?)?.data?.let {
                    val recentFolder = (it as Boolean)
                    if (recentFolder) {
                        BottomDialog.show(
                            NewPaperBindView(this)
                        )
                    } else {
                        pageIndex = 1
                        loadPaperList()
                        showSaveBasketDialog(false)
                    }
                }
            }
        }
    }

    // Runs the initial requests only for a logged-in user. Otherwise it sends the user to login
    // and unregisters the activity listener.
    override fun initListener() {
        if (SpUtils.getBoolean("LOGGED_IN", false)) {
            // UserInfoObserver receives the refreshed user info.
            ApiClient.create(UserApi::class.java).refreshUserInfo().subscribe(UserInfoObserver(this))
            userPermissionViewModel.getUserPermission(subjectId)
            // The paper and SF arguments are used only when both are non-empty. Otherwise the
            // default basket loads.
            loadBasket(paperIdArg, sfIdArg)
            // The listener is created fresh here and added to the activity's listener list.
            basketCallback = BasketActivityListener(this)
            (activity as BaseActivity?)?.listeners?.add(basketCallback!!)
        } else {
            (activity as? BaseActivity)?.toLogin()
            // Removal only happens if a listener was registered earlier.
            basketCallback?.let {
                (activity as BaseActivity?)?.listeners?.remove(it)
            }

        }
    }

    // These are null without arguments and "" when the key is missing.
    private val sfIdArg: String? by lazy { arguments?.getString("SF_ID", "") }
    private val paperIdArg: String? by lazy { arguments?.getString("PAPER_ID", "") }
    private val groupTypeArg: String? by lazy { arguments?.getString("ZUJUAN_TYPE", "continue_zujuan") }
    // Fetches the basket. The dbId and sfId values are sent only as a pair of non-empty values.
    fun loadBasket(dbId: String?, sfId: String?) {
        val params = java.util.HashMap<String, Any>()
        // If either value is empty, both are left out. For example, dbId "5" with sfId "" sends
        // neither.
        if (!dbId.isNullOrEmpty() && !sfId.isNullOrEmpty()) {
            params["dbId"] = dbId
            params["sfId"] = sfId
        }
        if (!groupType.isNullOrEmpty()) {
            params["groupType"] = groupType!!
        }
        ApiClient.create(BasketApi::class.java).getBasket(subjectId, params)
            .enqueue(object : BaseObserver() {
                override fun onSuccess(any: Any) {
                    val data = any as RetrofitBaseBean<*>
                    // A response arriving after the fragment is detached is dropped, because
                    // updateBasket touches views.
                    if (isAdded) {
                        recyclerHelper?.hide()
                        (data.data as BasketResponse?)?.let { basketBean ->
                            updateBasket(basketBean)
                        } ?: run {
                            // A success with no basket body only shows a data error. The list
                            // keeps its old rows.
                            showToast(getString(R.string.data_error))
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    // On failure the old list stays, but the edit and empty views are recomputed
                    // from it.
                    LoadingPopup.dismissLoading()
                    showToast(msg)
                    recyclerHelper?.hide()
                    if (isAdded) {
                        updateEditVisibility()
                        updateEmptyState()
                    }
                }
            })
    }

    // Returns early when detached, because the synthetic view lookups need a live view.
    private fun updateEmptyState() {
        if (!isAdded) return
        // A basket with only section rows counts as empty.
        val hasQuestion = questions.any { !it.isSection }
        if (hasQuestion) {
            try {
                sl_questions.visibility = View.VISIBLE
                recycler_view.visibility = View.VISIBLE
                // 空的布局隐藏
                ll_zjlw_empty.visibility = View.GONE
                cl_head.visibility = View.VISIBLE
                iv_cancel_edit.visibility = View.VISIBLE
                tv_multi_sel.visibility = View.VISIBLE

                // Every list change made by updateBasket reaches the screen here.
                questionAdapter.notifyDataSetChanged()

                // The save bar is hidden while multi-select is active.
                if (editMode) {
                    save_sl_questions.visibility = View.GONE
                } else {
                    save_sl_questions.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
            }
        } else {
            // The tip text is set each time the empty layout is shown.
            ll_zjlw_empty.visibility = View.VISIBLE
            ll_zjlw_empty.findViewById<TextView>(R.id.tip_tag).text =
                "暂无进行中的组卷"
            sl_questions.visibility = View.GONE
            recycler_view.visibility = View.GONE
            cl_head.visibility = View.GONE
            iv_cancel_edit.visibility = View.GONE
            tv_multi_sel.visibility = View.GONE
        }
    }


    // If the page was opened for a specific paper, a BasketRefreshEvent is posted first. The
    // recent-folder request then decides the next step in its observer.
    fun checkBasketBeforeSave() {
        if (!paperIdArg.isNullOrEmpty() && !sfIdArg.isNullOrEmpty()) {
            EventDispatcher.getDefault().post(BasketRefreshEvent())
        }
        paperListViewModel.getRecentFolder(subjectId)
    }

    // Requests one page of folders only (onlyFolder true). The result goes to
    // recordQuesPageLiveData, which fills the save dialog.
    fun loadPaperList() {
        val params = HashMap<String, Any>()
        params["subjectId"] = subjectId
        params["pageIndex"] = pageIndex
        params["pageSize"] = pageSize
        params["onlyFolder"] = true
        val viewModel = viewModel
        // If the repository or api is null, no request is sent.
        viewModel.repository?.let { repository ->
            val liveData = viewModel.recordQuesPageLiveData
            repository.api?.getPaperFolders(params)?.let { call ->
                RequestHelper.launch(liveData, call)
            }
        }
    }
    // Sends the list's current order and section names to the server. The result arrives in
    // basketQuesDelLiveData, which reloads the basket.
    fun saveBasket() {
        val basketViewModel = basketViewModel
        val subjectId = subjectId.toString()
        val version = version.toString()
        val paperName = paperName

        // Each section row starts a new group, and each question is added to the last group.
        // Questions before the first section are skipped. For example, [A, 1, 2, B, 3] becomes
        // A[1, 2] and B[3].
        val ids = mutableListOf<BasketModifyBean>().apply {
            questions.forEach { q ->
                if (q.isSection) {
                    add(BasketModifyBean(q.name, ArrayList<Int>()))
                } else if (isNotEmpty()) {
                    val last = this[size - 1]
                    // The group's id list is created on first use.
                    if (last.list.isNullOrEmpty()) last.list = ArrayList()
                    last.list.add(q.id)
                }
            }
        }
        // Nothing is sent without a repository.
        val repository = basketViewModel.repository
        if (repository != null) {
            RequestHelper.launch(
                basketViewModel.basketQuesDelLiveData,
                repository.api.saveBasket(subjectId, version, paperName, ids)
            )
        }
    }
    /** loadQuesPage, as the change dialog's page request (QuestionRefreshAction) calls it. */
    fun refreshQuestion(ques: String, pageIndex: Int) = loadQuesPage(ques, pageIndex)

    // Requests one page of 10 swap candidates for the given question id. All parameters are sent
    // as strings.
    private fun loadQuesPage(ques: String, pageIndex: Int) {
        val viewModel = viewModel
        val params: HashMap<String, String> = hashMapOf(
            "subjectId" to subjectId.toString(),
            "quesId" to ques
        )
        params["pageIndex"] = pageIndex.toString()
        params["pageSize"] = 10.toString()
        viewModel.repository?.let { repository ->
            val liveData = viewModel.quesPageLiveData
            repository.api?.getChangeQuesPage(params)?.let { call ->
                RequestHelper.launch(liveData, call)
            }
        }
    }

    // editMode and setEditMode under the names the dispatchers call them by (mask 3: both defaults).
    var isEdit by this::editMode
    // The setter gets its own JVM name so Java callers reach it as setIsEditMode.
    @set:JvmName("setIsEditMode")
    var isEditMode by this::editMode
    fun updateEditState(mask: Int) = setEditMode()

    // Applies the current editMode flag to the views and adapter. When leaving edit mode, isSave
    // saves the basket, isRefresh reloads it instead, and neither just repaints. Playback stops
    // first in every case.
    fun setEditMode(isSave: Boolean = false, isRefresh: Boolean = false) {
        questionAdapter.stopPlaying()
        if (editMode) {
            // Entering edit mode swaps the save bar for the multi-select bar and hides the back
            // button.
            multi_sel_save.visibility = View.VISIBLE
            save_sl_questions.visibility = View.GONE
            iv_back.visibility = View.GONE
            questionAdapter.editMode = editMode
            // Rebinds every row so each one shows its selection controls.
            questionAdapter.notifyItemRangeChanged(
                0,
                questionAdapter.data?.size ?: 0
            )
        } else {
            iv_back.visibility = View.VISIBLE
            multi_sel_save.visibility = View.GONE
            save_sl_questions.visibility = View.VISIBLE
            // Leaving edit mode always clears every selection, before any save or reload.
            for (q in questions) {
                q.isSelected = false
            }
            if (isSave) {
                // The loading shown here is hidden by the basketQuesDelLiveData observer.
                baseActivity.showLoading()
                questionAdapter.editMode = editMode
                saveBasket()
            } else if (isRefresh) {
                questionAdapter.editMode = editMode
                loadBasket(null, null)
            } else {
                questionAdapter.editMode = editMode
                questionAdapter.notifyItemRangeChanged(
                    0,
                    questionAdapter.data?.size ?: 0
                )
            }
        }
    }

    // 保存处理
    private fun savePaper(
        name: String,
        groupTypeData: Int?,
        paperId: Int,
        isSaveAndComplete: Boolean = false
    ) {
        // Shows loading first. SavePaperObserver receives the result along with paperId.
        showLoadingDialog()
        // The name, group type and complete flag travel in the request body.
        val saveParams = SavePaperBody(name, groupTypeData, isSaveAndComplete)
        ApiClient.create(PaperApi::class.java).savePaper(subjectId, saveParams)
            .subscribe(SavePaperObserver(this, paperId))
    }

    // 更新编辑相关控件的可见性
    private fun updateEditVisibility() {
        // Only question rows count. Section rows alone make the basket empty.
        val hasQuestion = questions.any { !it.isSection }
        // 没有小题时
        if (!hasQuestion) {
            // With no questions, edit mode is forced off and the list is repainted. The cancel
            // button and save bar are then hidden.
            editMode = false
            setEditMode(false, false)
            iv_cancel_edit.visibility = View.GONE
            save_sl_questions.visibility = View.GONE
        } else {
            iv_cancel_edit.visibility = View.VISIBLE
        }
    }

    // 控制搜索模式
    fun setSearchMode(isSearch: Boolean) {

        // 显示搜索框
        search_edit_text.visibility =
            if (isSearch)
                // The search field replaces the paper title and search icon, and they return when
                // search mode ends.
                View.VISIBLE
            else
                View.GONE

        // 隐藏标题
        tv_paper_name.visibility =
            if (isSearch)
                View.GONE
            else
                View.VISIBLE

        // 隐藏搜索按钮
        iv_search.visibility =
            if (isSearch)
                View.GONE
            else
                View.VISIBLE
    }

    override fun onStop() {
        // Audio is stopped whenever the page leaves the screen.
        questionAdapter.stopPlaying()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Dismisses the save dialog if it is still showing.
        saveBasketDialog?.dismiss()
        super.onDestroy()
    }
}
