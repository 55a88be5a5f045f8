/*
 * Shows the answer sheet as a vertical list, fed by an AnswerSheetViewModel shared with the host
 * activity. Each non-empty emission of itemsLiveData replaces the local item list, which is then
 * handed to the adapter. Tapping any item or the spacer view triggers the activity's back press to
 * close this view. The container swallows touches so they never reach the spacer's close handler.
 */
package com.callalio.homework.fragment

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callalio.common.base.BaseFragment
import com.callalio.homework.R
import com.callalio.homework.bean.OnlineHomeworkAnswerSheetBean
import adapter.AnswerSheetAdapter
import viewmodel.AnswerSheetViewModel

class OnlineHomeworkAnswerSheetFragment : BaseFragment() {

    companion object {

    }

    /**
     * This local copy is emptied and refilled on each non-empty emission, and the adapter receives
     * this same list instance.
     */
    val answerSheetItems = arrayListOf<OnlineHomeworkAnswerSheetBean>()

    /**
     * activityViewModels scopes the instance to the activity, so updates posted there by other
     * screens arrive here.
     */
    private val viewModel by activityViewModels<AnswerSheetViewModel>()

    private val answerSheetAdapter by lazy { AnswerSheetAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.fragment_online_homework_answer_sheet
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rv_answer_sheet).apply {
            layoutManager = LinearLayoutManager(activity).apply {
                orientation = RecyclerView.VERTICAL
            }
            adapter = answerSheetAdapter
        }
        // The position and item are ignored, so any tap just closes the sheet.
        answerSheetAdapter.itemClickListener = { _, _ ->
            activity?.onBackPressed()
        }
        requireView().findViewById<View>(R.id.v_space_answer_sheet).setOnClickListener {
            activity?.onBackPressed()
        }
        // 拦截容器上的触摸，避免穿透到背后的空白区域
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_container_answer_sheet).setOnTouchListener { _, _ -> true }
    }

    override fun initListener() {

    }

    override fun initData() {
        // Null or empty emissions are ignored, so the previously shown items stay on screen.
        viewModel.itemsLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                if (answerSheetItems.isNotEmpty()) answerSheetItems.clear()
                answerSheetItems.addAll(it)
                answerSheetAdapter.updateItems(answerSheetItems)
            }
        }
    }

}
