/*
 * Shows the homework entries for one review status in a RecyclerView. newInstance stores the
 * status and correct type in the arguments, and the lazy properties read them back when first
 * used. initData copies the matching list from HomeworkDataHolder into dataList. It then binds the
 * adapter with an empty-state view, so an unknown status or an unloaded list shows that view
 * instead of rows.
 */
package com.callalio.homework.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.callalio.common.base.BaseFragment
import com.callalio.homework.R
import adapter.CorrectListAdapter
import data.HomeworkDataHolder
import kotlinx.android.synthetic.main.online_module_fragment_correct_list.*

class OnlineHomeworkCorrectListFragment : BaseFragment() {

    // Rebuilt on every initData call; it is cleared first so that repeated calls do not pile up
    // duplicate entries.
    private val dataList = ArrayList<Any>()
    // With no arguments this is an empty string, which matches no branch in initData, so the list
    // stays empty.
    private val homeworkStatus by lazy { arguments?.getString("homework_status") ?: "" }
    // Defaults to 0 when no arguments were set.
    private val correctType by lazy { arguments?.getInt("correct_type") ?: 0 }
    // Lazy so that correctType is read only on first use, after the arguments exist.
    private val adapter by lazy {
        CorrectListAdapter(correctType)
    }

    companion object {
        /**
         * The bundle keys here must match the ones the lazy properties read.
         */
        fun newInstance(homeworkStatus: String, correctType: Int): OnlineHomeworkCorrectListFragment {
            val correctDetailFragment = OnlineHomeworkCorrectListFragment()
            val bundle = Bundle()
            bundle.putString("homework_status", homeworkStatus)
            bundle.putInt("correct_type", correctType)
            correctDetailFragment.arguments = bundle
            return correctDetailFragment
        }
    }

    override fun getLayoutId(): Int = R.layout.online_module_fragment_correct_list

    override fun initData() {
        if (dataList.isNotEmpty()) {
            dataList.clear()
        }
        // Any status other than these three leaves dataList empty.
        when (homeworkStatus) {
            "UNREVIEW" -> {
                // Only the reference is read under HomeworkDataHolder.lock; the copy into dataList
                // happens after the lock is released.
                val list = synchronized(HomeworkDataHolder.lock) {
                    HomeworkDataHolder.unreviewList
                }
                // A null list means nothing has been stored for this status, so no rows are added.
                if (list != null) {
                    dataList.addAll(list)
                }
            }
            "COMPLETED" -> {
                val list = synchronized(HomeworkDataHolder.lock) {
                    HomeworkDataHolder.completedList
                }
                if (list != null) {
                    dataList.addAll(list)
                }
            }
            "WAIT_COMMIT" -> {
                val list = synchronized(HomeworkDataHolder.lock) {
                    HomeworkDataHolder.waitCommitList
                }
                if (list != null) {
                    dataList.addAll(list)
                }
            }
        }

        rvCorrectList.layoutManager = LinearLayoutManager(context)
        rvCorrectList.adapter = adapter
        // The view is inflated against rvCorrectList for its layout params but not attached,
        // because the adapter decides when to show it.
        val emptyView =
            layoutInflater.inflate(R.layout.base_view_empty, rvCorrectList, false)
        val emptyDataTxt = emptyView.findViewById<TextView>(R.id.emptyDataTxt)
        emptyDataTxt.text = "暂无数据～"
        adapter.setEmptyView(emptyView)
        adapter.setNewData(dataList)
        adapter.setOnItemClickListener { adapter, view, position ->

        }
    }

    override fun initListener() {

    }

    override fun initObserver() {

    }
}
