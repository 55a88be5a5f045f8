package com.callalio.paper.fragment

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.PaperAdapter
import dispatch.ClickDispatcher
import app.listeners.PaperBasketTouchListener
import app.loading.LoadingDialogs
import app.ui.listener.DispatchClickListener
import onclick.ViewClickDispatcher
import app.util8.PrefsHelper
import app.paper.viewmodel.PaperSelectViewModel
import app.paper.viewmodel.PaperViewModel
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.PaperBean
import com.callalio.common.bean.RetrofitBaseBean
import toast.ToastUtil2

/**
 * Lists the basket papers for the subject saved under "SUBJECT_ID" and keeps read marks across
 * reloads.
 */
class PaperBasketFragment : BaseFragment() {
    companion object {
    }

    override fun getLayoutId(): Int {
        return 2131493166
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        this.requireView().findViewById<RecyclerView>(2131297814).let { r ->
            r.layoutManager = LinearLayoutManager(context)
            // The first access here creates the lazy adapter over paperList, so later list edits
            // show only after a notify call.
            r.adapter = adapter
        }
        adapter.setEmptyView(layoutInflater.inflate(2131493025, this.requireView().findViewById<RecyclerView>(2131297821), false).also {
            it.findViewById<TextView>(2131298663).setText(2131820738)
        })
        adapter.setOnItemChildClickListener(ClickDispatcher(this, 4))
        this.requireView().findViewById<AppCompatImageView>(2131297078).setOnClickListener(DispatchClickListener(this, 0x15))
        this.requireView().findViewById<AppCompatTextView>(2131298600).setOnClickListener(ViewClickDispatcher(
            this, 24))
        this.requireView().findViewById<ConstraintLayout>(2131296667).setOnTouchListener(PaperBasketTouchListener.INSTANCE)
    }

    override fun initListener() {
        reloadPapers()
    }

    override fun initData() {
        // reloadPapers reads subjectId when it is called, so a load sent before this line uses 0.
        subjectId = PrefsHelper.getInt2("SUBJECT_ID")
        sharedViewModel.paperListLiveData.observe(this) {
            it as RetrofitBaseBean<List<PaperBean>>
            // Each reply closes the loading dialog opened by reloadPapers, whether it succeeded or
            // not.
            LoadingDialogs.dismissLoading()
            if (it.isSuccess) {
                // A successful reply with null data leaves the current list as it was.
                it.data?.let { list ->
                    paperList.clear()
                    paperList.addAll(list)
                    // New beans arrive without local read marks, so they are set again here; with
                    // no stored ids the server flags stay.
                    if (readPaperIds.isNotEmpty()) for (paperBean in paperList) paperBean.isHaveRead = readPaperIds.contains(paperBean.id)
                    adapter.notifyDataSetChanged()
                }
            } else ToastUtil2.showToast(it.msg ?: getString(2131820689))
        }
        sharedViewModel.versionStringLiveData.observe(this) {
            it as RetrofitBaseBean<String>
            LoadingDialogs.dismissLoading()
            if (it.isSuccess) {
                it.data?.let { s ->
                    if (s == "删除成功") {
                        // deleteMode 0 empties the whole basket, otherwise only the paper at removeIndex goes
                        if (deleteMode == 0) {
                            paperList.clear()
                            adapter.notifyDataSetChanged()
                        } else {
                            // Skips an index past the end, e.g. index 3 on a three-item list.
                            if (paperList.size > removeIndex) {
                                paperList.removeAt(removeIndex)
                                adapter.notifyDataSetChanged()
                            }
                        }
                        // Sends the remaining ids after every delete, so an emptied basket sends
                        // an empty list.
                        basketViewModel.selectedIds.value = paperList.map {
                            it.id
                        }
                    }
                }
            } else createPopupOperating(it.msg ?: getString(2131820689))
        }
        basketViewModel.loading.observe(this) {
            reloadPapers()
        }
        basketViewModel.pageIndex.observe(this) {
            reloadPapers()
        }
        basketViewModel.pageCount.observe(this) {
            reloadPapers()
        }
        // Marks a listed paper as read; ids of papers not listed yet are remembered for the next load
        basketViewModel.total.observe(this) { paperId ->
            paperList.find {
                it.id == paperId
            }?.let { paperBean ->
                if (!readPaperIds.contains(paperId)) {
                    // The check above adds each listed id once, so a repeated id does not refresh
                    // the row again.
                    paperList.indexOf(paperBean).let { index ->
                        readPaperIds.add(paperId)
                        paperBean.isHaveRead = true
                        adapter.notifyItemChanged(index)
                    }
                }
            } ?: kotlin.run {
                // This branch can store an id more than once; readPaperIds is only used with
                // contains.
                readPaperIds.add(paperId)
            }
        }
    }

    private fun reloadPapers() {
        showLoading()
        sharedViewModel.loadPaperList(subjectId)
    }

    val sharedViewModel: PaperViewModel by lazy {
        // Scoped to this fragment, while basketViewModel is shared with the activity.
        ViewModelProviders.of(this).get(PaperViewModel::class.java)
    }
    val basketViewModel: PaperSelectViewModel by activityViewModels()

    /** sharedViewModel, which lists and removes the basket's papers, under the name the clear's confirmation calls. */
    fun basketViewModel() = sharedViewModel
    var subjectId = 0

    /** The server keeps a paper basket per subject (its bank id). */
    val basketId get() = subjectId

    /** sharedViewModel under the name the single removal calls; the basket's bank is the subject's (basketId). */
    fun paperViewModel() = sharedViewModel
    val basketType get() = basketId

    fun showLoading() = showLoadingError()

    var deleteMode = 0
    var removeIndex = 0

    /**
     * deleteMode under the names the removals set: the paper removed, 0 when the clear empties the whole basket
     * (the reply then empties the list, else removes the row at removeIndex, the single removal's deletePosition).
     * The rows of this version have no delete view (PaperAdapter registers the download and the row), so only the
     * clear reaches the reply.
     */
    var pageIndex: Int by this::deleteMode
    var deletePaperId: Int by this::deleteMode
    var deletePosition: Int by this::removeIndex
    val paperList: MutableList<PaperBean> = ArrayList()
    val adapter:PaperAdapter by lazy {
        PaperAdapter(paperList)
    }
    val readPaperIds = ArrayList<Int>()

    /** The list's adapter, and the read marks of its papers, as the rows' taps name them. */
    fun paperAdapter() = adapter
    fun readRecordStore() = this
    val recordDao get() = this

    /** Marks a paper read: the shared model's total observer marks the listed row. */
    fun markRead(paperId: Int) {
        basketViewModel.total.value = paperId
    }
}
