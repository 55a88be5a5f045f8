/*
 * Shows one student's scanned answer sheet for a homework and lets the teacher open the report,
 * mark the sheet again, match it to another student or edit and save the recognition results. The
 * student number, homework id, homework name and class id come from the arguments bundle that
 * newInstance fills. initListener sends the sheet-detail request into the view model's LiveData,
 * and initData observes that LiveData. On success, initData hides the placeholder, adds a summary
 * header the first time only, and rebuilds the row list. An EventBus event on the main thread
 * leaves edit mode.
 */
package com.callalio.homework.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.callalio.common.base.BaseFragment
import com.callalio.homework.R
import com.callalio.homework.bean.SheetDetailBean
import com.callalio.homework.bean.SheetRecoDetailBean

import app.adapter.RecoDetailAdapter
import adapter.CardSubjectOption
import app.click.ClickDispatcher
import app.ui.click.MultiClickListener
import app.ui.clicks.ClickHandler
import ui.click.DispatchClickListener
import app.login.model.EmptyMarkerC
import app.playback.GlideImageLoader

import homework.viewmodel.HomeworkViewModel

import imageloader.RoundedCornersTransform
import loading.LoadingScreen
import network.RequestHelper

import kotlinx.android.synthetic.main.fragment_reco_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StuAnsDetailSheetFragment : BaseFragment() {
    /**
     * Created on first access and scoped to this fragment, so the request and the observer share
     * one LiveData.
     */
    private val viewModel by lazy{
        ViewModelProviders.of(this).get(HomeworkViewModel::class.java)
    }
    /**
     * This one adapter backs the list, the loading placeholder, the summary header and the
     * edit-mode toggle.
     */
    val adapter by lazy { RecoDetailAdapter() }

    /** A view of this page by id, as the scan-detail taps look it up. */
    fun getViewById(id: Int): View? = findCachedView(id)
    /**
     * Replaced on every successful response, and null until the first one arrives.
     */
    private var sheetDetail: SheetDetailBean? = null
    /**
     * Set in initView and only read through safe calls, so hide does nothing if initView has not
     * run yet.
     */
    private var stateLayout: LoadingScreen? = null
    /**
     * The same list is reused on each response and cleared first, so a second emission replaces
     * the rows rather than doubling them.
     */
    private val recoItems = ArrayList<SheetRecoDetailBean>()
    /**
     * A missing argument becomes an empty string, and the request is still sent with that value.
     */
    private val studentNo by lazy{
        arguments?.getString("student_no") ?: ""
    }
    val homeworkId by lazy{
        arguments?.getString("homework_id") ?: ""
    }
    val homeworkName by lazy{
        arguments?.getString("homework_name") ?: ""
    }
    val classId by lazy {
        arguments?.getString("class_id")?: ""
    }

    override fun getLayoutId(): Int = R.layout.fragment_reco_detail

    override fun initView() {
        rvDetailList.layoutManager = LinearLayoutManager(context)
        rvDetailList.adapter = adapter
        btn_cancel.setOnClickListener {
            activity?.finish()
        }
        // ClickDispatcher 18 turns the recognition rows editable and swaps llNormal for llEdit;
        // DispatchClickListener 20 asks the screen to save the edits.
        tvEditInfo.setOnClickListener(ClickDispatcher(this, 18))
        tvSave.setOnClickListener(DispatchClickListener(this, 20))
        // Placeholder shown over the list until the sheet detail arrives
        val builder = LoadingScreen.Builder(rvDetailList)
        builder.adapter = adapter
        builder.animate = false
        builder.itemLayoutRes = R.layout.placeholder_layout
        stateLayout = builder.show()
    }

    override fun initListener() {
        // Requests the answer sheet of this student and posts it to sheetDetailLiveData
        viewModel.repository?.let { repository ->
            val liveData = viewModel.sheetDetailLiveData
            // Both repository and apiService may be null; if either is, no request is sent and the
            // placeholder stays on screen.
            repository.apiService?.getSheetDetail(homeworkId, studentNo)?.let { observable ->
                RequestHelper.request(liveData, observable)
            }
        }
    }

    override fun initData() {
        // Emissions that are not successful are ignored, so the placeholder stays up after a
        // failed request.
        viewModel.sheetDetailLiveData.observe(this, Observer {
            if (it.isSuccess) {
                stateLayout?.hide()
                // A successful response with null inner data hides the placeholder but leaves the
                // list and header unchanged.
                it.data?.data?.let { detail ->
                    sheetDetail = detail
                    recoItems.clear()
                    sheetDetail?.let { sheet ->
                        tvReport.setOnClickListener {
                            AppRouter.route(AppRouter.STU_WEB_REPORT, arrayOf(Pair(ROUTE_HOMEWORK_ID, sheet.homeworkId), Pair(
                                ROUTE_STUDENT_NO,sheet.studentNo),
                                Pair(ROUTE_CLASS_ID,classId)))
                        }
                        // Deletes this student's sheets and takes them again.
                        tvSoftMark.setOnClickListener(ClickHandler(this, sheet, 5))
                        // The sheet summary header is added only once
                        if (!adapter.hasHeaderLayout()) {
                            val view = LayoutInflater.from(context).inflate(R.layout.item_reco_item_sheet, null, false)
                            view.findViewById<View>(R.id.ivAnswerShow).setOnClickListener(CardSubjectOption(this, sheet, 8))
                            view.findViewById<TextView>(R.id.tvSheetTitle).text = sheet.name
                            view.findViewById<TextView>(R.id.tvSheetSubmitCount).text = sheet.num.toString()
                            // Example: num 1 hides the count, while num 2 shows "2".
                            view.findViewById<TextView>(R.id.tvSheetSubmitCount).visibility = if (sheet.num > 1) View.VISIBLE else View.GONE
                            view.findViewById<TextView>(R.id.tvSheetStudentNo).text = getString(R.string.student_no_format, sheet.studentNo)
                            // With an empty imageList, firstOrNull gives null and the time
                            // argument becomes an empty string.
                            view.findViewById<TextView>(R.id.tvSheetSubmitTime).text = getString(R.string.submit_time, sheet.imageList.firstOrNull()?.createTime?:"")
                            view.findViewById<TextView>(R.id.tvSheetScore).text = sheet.totalScore.toString()
                            val ivAnswerShow = view.findViewById<ImageView>(R.id.ivAnswerShow)
                            // Every step of the chain is a safe call, so a null loader skips the
                            // image.
                            GlideImageLoader.with(ivAnswerShow.context)
                                ?.load(sheet.imageList.firstOrNull()?.imgUrl)
                                ?.transform(RoundedCornersTransform(20))
                                ?.into(ivAnswerShow)
                            // The header must be added before its tag listener below is set,
                            // because that listener is built from this view.
                            adapter.addHeaderView(view)
                            // Matches this sheet to another student.
                            view.findViewById<TextView>(R.id.tvTagName).setOnClickListener(MultiClickListener(view, this, sheet, 4))
                        }
                        // Each detail adds two rows: first a new bean built from 0, its isSelect
                        // and its quesType, then the detail itself. Example: three details give
                        // six rows. The detail's itemType is 1 when isSelect is 1 and 3 for any
                        // other value, such as 0 or 2.
                        sheet.recognizeDetails.forEach {item ->
                            recoItems.add(SheetRecoDetailBean(0, item.isSelect, item.quesType))
                            if (item.isSelect == 1) {
                                item.itemType = 1
                                recoItems.add(item)
                            } else {
                                item.itemType = 3
                                recoItems.add(item)
                            }
                        }
                        adapter.setList(recoItems)
                    }
                }
            }
        })
    }



    /**
     * Runs on the main thread because it changes views and calls notifyDataSetChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun isEditMode(editEvent: EmptyMarkerC) {
        // This only acts while the adapter is in edit mode. It turns edit mode off, redraws every
        // row, shows llNormal and hides llEdit. Outside edit mode the event is ignored.
        if (adapter.isEditMode) {
            adapter.isEditMode = false
            adapter.notifyDataSetChanged()
            llNormal.visibility = View.VISIBLE
            llEdit.visibility = View.GONE
        }
    }
    companion object {
        /**
         * Stores the four strings under the same keys that the lazy properties read. The parameter
         * order here differs from the order in which they are put into the bundle.
         */
        fun newInstance(homeworkId: String,  studentNo: String,  homeworkName: String,classId: String): StuAnsDetailSheetFragment =
                StuAnsDetailSheetFragment().apply {
                    arguments = Bundle().apply {
                        putString("student_no", studentNo)
                        putString("homework_id", homeworkId)
                        putString("homework_name", homeworkName)
                        putString("class_id", classId)
                    }
                }
    }
}
