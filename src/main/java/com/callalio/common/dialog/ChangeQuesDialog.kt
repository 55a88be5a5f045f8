/*
 * Shows a bottom sheet listing questions the user can swap to, backed by the shared mutable
 * `questions` list and a QuestionAdapter. When the list starts empty, initView triggers a
 * pull-to-refresh, and its listener asks the host for page 1 through onQuesChanged. The host
 * answers by calling appendQuestions or addData, which either replaces the list (if a refresh was
 * running) or appends to it, then rebinds the adapter. Tapping a row's cl_ques view hands that
 * question to onChangeQuesClick and closes the sheet. Dismissal runs onDismissCallback and then
 * releases AudioProgressController.
 */
package com.callalio.common.dialog

import app.ui.adapter.QuestionAdapter
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.callalio.common.R
import com.callalio.common.bean.Question
import app.playback.AudioProgressController

class ChangeQuesDialog(
        val index: Int,
        val quesId: String,
        val questions: MutableList<Question>?,
        private val hasMore: Boolean,
        val onChangeQuesClick: (question: Question) -> Unit
) : CommonDialogFragment() {
    companion object {
        const val NO_FLAGS = 0
    }


    /**
     * The framework re-creates fragments through a no-argument constructor. A dialog built this
     * way starts with index 0, a blank quesId, an empty list and a tap handler that does nothing.
     */
    constructor() : this(0, "", ArrayList(), false, {})

    var refreshLayout: SmartRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    /** questions, under the name the row taps (ItemChildClickHandler) read. */
    val questionList get() = questions!!
    var page = 1
    val adapter: QuestionAdapter by lazy { QuestionAdapter() }

    /**
     * Set by the host before showing. It receives the question id to look around and a page
     * number, and the host is expected to reply through appendQuestions.
     */
    var onQuesChanged: ((value: String, page: Int) -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null

    override fun getLayoutId() = R.layout.common_dialog_change_question

    override fun initView(view: View) {
        recyclerView = view.findViewById(R.id.rv)
        recyclerView!!.layoutManager = LinearLayoutManager(view.context)
        recyclerView!!.adapter = adapter

        // The empty view is inflated every time, but it is only attached when the list is null or
        // empty.
        val emptyView = layoutInflater.inflate(R.layout.common_empty_view, recyclerView, false)
        emptyView.findViewById<TextView>(R.id.tv_empty).text = "暂无数据"
        if (questions.isNullOrEmpty()) {
            adapter.setEmptyView(emptyView)
        } else {
            adapter.setList(questions)
        }

        refreshLayout = view.findViewById(R.id.refresh_layout)
        refreshLayout!!.setOnRefreshListener { refreshLayout ->
            val questionId = if (adapter!!.data.isEmpty()) quesId else adapter!!.data[index].questionId
            // A refresh always asks for page 1, so the reply replaces the list rather than
            // extending it.
            onQuesChanged?.invoke(questionId, 1)
        }

        // Posting waits until the layout is attached. autoRefresh then runs the refresh listener
        // above, which loads the first page for an empty dialog.
        refreshLayout?.post {
            if (questions.isNullOrEmpty()) {
                refreshLayout?.autoRefresh()
            }
        }

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener({ dismiss() })

        // Only clicks on the cl_ques child view are handled; clicks on other child ids fall
        // through the when and are ignored.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.cl_ques -> {
                    val question = adapter.data[position] as Question
                    onChangeQuesClick?.invoke(question)
                    dismiss()
                }
            }
        }
    }

    /**
     * super runs first, so the callback given to showDialog fires before onDismissCallback, and
     * audio playback is released last.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
        AudioProgressController.release()
    }

    /** appendQuestions, as the basket page hands on a further page. */
    fun addData(data: List<Question>, noMoreData: Boolean) = appendQuestions(data, noMoreData)

    fun appendQuestions(data: List<Question>, noMoreData: Boolean) {
        // isRefreshing must be read before finishRefresh clears it. For a refresh reply with 10
        // old and 5 new items, the list is cleared, oldSize is 0 and 5 rows remain. For a
        // load-more reply, oldSize is 10 and rows 10 to 14 are inserted.
        val replacing = refreshLayout?.isRefreshing == true
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        refreshLayout?.setNoMoreData(noMoreData)

        // questions is force-unwrapped here, so a dialog created with a null list throws at this
        // point.
        if (replacing) questions!!.clear()
        val oldSize = questions!!.size
        questions.addAll(data)
        adapter?.notifyItemRangeInserted(oldSize, data.size)

        val emptyView = layoutInflater.inflate(R.layout.common_empty_view, recyclerView, false)
        emptyView.findViewById<TextView>(R.id.tv_empty).text = "暂无数据"
        // After the range insert, setList rebinds the whole list, or the empty view is shown when
        // nothing arrived.
        if (questions.isNullOrEmpty()) {
            adapter.setEmptyView(emptyView)
        } else {
            adapter.setList(questions)
        }
    }

    /**
     * Pins the window to the bottom with a transparent background so the layout's own shape shows,
     * at 80% of the display height: a 2000 px display gives 1600 px.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            val dm = DisplayMetrics()
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.anim_dialog_fragment_bottom)

            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (dm.heightPixels * 0.8f).toInt())
        }
    }

    /**
     * commitAllowingStateLoss lets the dialog be shown even after the host's state was saved, at
     * the price that the transaction may be lost on restore. Returns the commit id.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }
}

/** Hands the question id and page to the dialog's [ChangeQuesDialog.onQuesChanged] callback. */
fun ((String, Int) -> Unit).onChanged(quesId: String, page: Int) = invoke(quesId, page)

/** Hands the tapped question to the dialog's [ChangeQuesDialog.onChangeQuesClick] callback. */
fun ((Question) -> Unit).onChange(question: Question) = invoke(question)
