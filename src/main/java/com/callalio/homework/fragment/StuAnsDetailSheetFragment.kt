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
    private val viewModel by lazy{
        ViewModelProviders.of(this).get(HomeworkViewModel::class.java)
    }
    private val adapter by lazy { RecoDetailAdapter() }
    private var sheetDetail: SheetDetailBean? = null
    private var stateLayout: LoadingScreen? = null
    private val recoItems = ArrayList<SheetRecoDetailBean>()
    /**
     * A missing argument becomes an empty string, so the request and routes still run, but with
     * empty ids.
     */
    private val studentNo by lazy{
        arguments?.getString("student_no") ?: ""
    }
    private val homeworkId by lazy{
        arguments?.getString("homework_id") ?: ""
    }
    private val homeworkName by lazy{
        arguments?.getString("homework_name") ?: ""
    }
    private val classId by lazy {
        arguments?.getString("class_id")?: ""
    }

    override val layoutId2: Int
        get() = R.layout.fragment_reco_detail

    override fun initView() {
        rvDetailList.layoutManager = LinearLayoutManager(context)
        rvDetailList.adapter = adapter
        tvSoftMark.setOnClickListener {
            enterStuAnswer(homeworkName, studentNo, homeworkId, classId)
        }
        btn_cancel.setOnClickListener {
            activity?.finish()
        }
        // The event posted here is the one isEditMode handles on the main thread.
        tvEditInfo.setOnClickListener { EventBus.getDefault().post(EmptyMarkerC()) }
        // Placeholder shown over the list until the sheet detail arrives
        val builder = LoadingScreen.Builder(rvDetailList)
        builder.adapter = adapter
        builder.animate = false
        builder.itemLayoutRes = R.layout.placeholder_layout
        // This is kept so the placeholder can be hidden once a successful response arrives.
        stateLayout = builder.show()
    }

    override fun initListener() {
        // Requests the answer sheet of this student and posts it to sheetDetailLiveData
        viewModel.repository?.let { repository ->
            val liveData = viewModel.sheetDetailLiveData
            repository.apiService?.getSheetDetail(homeworkId, studentNo)?.let { observable ->
                RequestHelper.request(liveData, observable)
            }
        }
    }

    override fun initData() {
        viewModel.sheetDetailLiveData.observe(this, Observer {
            // On failure the placeholder stays visible and nothing is rebound.
            if (it.isSuccess) {
                stateLayout?.hide()
                it.data?.data?.let { detail ->
                    sheetDetail = detail
                    // The list is cleared on every successful emission so that repeated responses
                    // replace the rows instead of appending duplicates.
                    recoItems.clear()
                    sheetDetail?.let { sheet ->
                        tvReport.setOnClickListener {
                            // The homework id and student number come from the response, but the
                            // class id comes from the fragment arguments.
                            AppRouter.route(AppRouter.STU_WEB_REPORT, arrayOf(Pair(ROUTE_HOMEWORK_ID, sheet.homeworkId), Pair(
                                ROUTE_STUDENT_NO,sheet.studentNo),
                                Pair(ROUTE_CLASS_ID,classId)))
                        }
                        // The sheet summary header is added only once
                        if (!adapter.hasHeaderLayout()) {
                            val view = LayoutInflater.from(context).inflate(R.layout.item_reco_item_sheet, null, false)
                            view.findViewById<View>(R.id.ivAnswerShow).setOnClickListener {
                                enterSheetsPic(sheet)
                            }
                            view.findViewById<TextView>(R.id.tvSheetTitle).text = sheet.name
                            view.findViewById<TextView>(R.id.tvSheetSubmitCount).text = sheet.num.toString()
                            // The submit count is shown only when there is more than one
                            // submission.
                            view.findViewById<TextView>(R.id.tvSheetSubmitCount).visibility = if (sheet.num > 1) View.VISIBLE else View.GONE
                            view.findViewById<TextView>(R.id.tvSheetStudentNo).text = getString(R.string.student_no_format, sheet.studentNo)
                            // If imageList is empty, the submit time shows an empty string and
                            // Glide is given a null URL.
                            view.findViewById<TextView>(R.id.tvSheetSubmitTime).text = getString(R.string.submit_time, sheet.imageList.firstOrNull()?.createTime?:"")
                            view.findViewById<TextView>(R.id.tvSheetScore).text = sheet.totalScore.toString()
                            val ivAnswerShow = view.findViewById<ImageView>(R.id.ivAnswerShow)
                            GlideImageLoader.with(ivAnswerShow.context)
                                ?.load(sheet.imageList.firstOrNull()?.imgUrl)
                                ?.transform(RoundedCornersTransform(20))
                                ?.into(ivAnswerShow)
                            adapter.addHeaderView(view)
                            view.findViewById<TextView>(R.id.tvTagName).setOnClickListener {
                                sheet.jobId?.let { it1 -> enterHomeworkDetail(it1, sheet.studentNo) }
                            }
                        }
                        // Each detail becomes two rows: a synthetic SheetRecoDetailBean(0,
                        // isSelect, quesType) followed by the detail itself. Selected items
                        // (isSelect == 1) get item type 1 and the rest get type 3. So 3 details
                        // yield 6 rows.
                        sheet.recognizeDetails.forEach {item ->
                            recoItems.add(SheetRecoDetailBean(0, item.isSelect, item.quesType))
                            if (item.isSelect == 1) {
                                item.setItemType(1)
                                recoItems.add(item)
                            } else {
                                item.setItemType(3)
                                recoItems.add(item)
                            }
                        }
                        adapter.setList(recoItems)
                    }
                }
            }
        })
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun isEditMode(editEvent: EmptyMarkerC) {
        // This only acts while the adapter is in edit mode. It turns edit mode off, redraws every
        // row, hides llNormal and shows llEdit. Outside edit mode the event is ignored.
        if (adapter.isEditMode) {
            adapter.isEditMode = false
            adapter.notifyDataSetChanged()
            llNormal.visibility = View.GONE
            llEdit.visibility = View.VISIBLE
        }
    }
    companion object {
        /**
         * The argument keys must match the ones read by the lazy getters above. Note that
         * homeworkId comes before studentNo here.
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
