/*
 * Shows statistics for one online homework as a single list of sections: an overview,
 * knowledge-point rates, per-question score rates and a student ranking. initData fills the
 * adapter with placeholder rows, then registers two observers on the view model. loadData requests
 * the student ranking first. When that answer carries data, its observer fills the ranking row and
 * starts the statistics request. The statistics observer then fills the other three data rows and
 * closes the loading dialog.
 */
package com.callalio.homework.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.view.CommonToolbar
import com.callalio.homework.R
import com.callalio.homework.bean.HomeworkStatsBean
import com.callalio.homework.bean.KpScoreRate
import com.callalio.homework.bean.OnlineStuScoreRankBean
import com.callalio.homework.bean.QuesScoreRate
import com.callalio.homework.bean.StatsAdapterBean

import adapter.StatsAdapter

import entity.MultiTypeEntity

import network.requestToLiveData

import util.MMKVUtils

import viewmodel.SummerChallengeViewModel

@Route(path = "/homework/activity/OnlineHomeworkStatisticsActivity")
class OnlineHomeworkStatisticsActivity : BaseActivity() {
    private val homeworkName by lazy { intent?.getStringExtra("homeworkName") ?: "" }
    private val homeworkId by lazy { intent?.getStringExtra("homeworkId") ?: "" }
    /**
     * Uses the intent extra when present, otherwise the stored "SUBJECT_ID" value, including when
     * there is no intent at all.
     */
    private val subjectId: Int by lazy {
        intent?.getIntExtra(
            "subjectId",
            MMKVUtils.getInt("SUBJECT_ID")
        ) ?: MMKVUtils.getInt("SUBJECT_ID")
    }

    private val viewModel by lazy { ViewModelProviders.of(this).get(SummerChallengeViewModel::class.java) }
    private val adapterItems = arrayListOf<MultiTypeEntity>()
    /**
     * Both click callbacks passed in are empty lambdas, so taps on rows do nothing here.
     */
    private val adapter by lazy {
        StatsAdapter({ }, { })
    }

    override fun getLayoutId() = 2131492955

    override fun initView() {
        val toolbar: CommonToolbar = findViewById(R.id.toolbar)
        toolbar.title = homeworkName

        val rvDataStatistic: RecyclerView = findViewById(R.id.rvDataStatistic)
        rvDataStatistic.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OnlineHomeworkStatisticsActivity.adapter

        }
    }

    override fun loadData() {
        // One dialog covers both chained requests. It is dismissed when the statistics answer, or
        // when the ranking request fails or carries no data.
        showLoadingDialog(true)
        viewModel.repository?.service?.getOnlineStuScoreRank(homeworkId)?.let {
            requestToLiveData(viewModel.stuScoreRankList, it)
        }

    }

    override fun initData() {
        // Seven fixed slots: data rows at 0, 2, 4 and 6, with titled dividers at 1, 3 and 5, and
        // the observers below write into these exact indices.
        adapterItems.clear()
        adapterItems.addAll(
            arrayListOf(
                StatsAdapterBean<HomeworkStatsBean>(null, 0), //考情概览
                StatsAdapterBean("知识点正确率",1), //分割条
                StatsAdapterBean(arrayListOf<KpScoreRate>(),2), //知识点正确率
                StatsAdapterBean("题目得分率",1), //分割条
                StatsAdapterBean(arrayListOf<QuesScoreRate>(),3), //题目得分率
                StatsAdapterBean("学生成绩",1), //分割条
                StatsAdapterBean(arrayListOf<OnlineStuScoreRankBean>(),6), //学生成绩

            )
        )
        // Rows are shown with empty data at once, and the observers refresh single positions
        // later.
        adapter.setList(adapterItems)

        // Dismissing first closes the shared dialog whether the statistics request succeeded or
        // failed.
        viewModel.homeworkStats.observe(this, Observer {
            dismissLoadingDialog()
            if (it.isSuccess) {
                val data = it.data?.data
                if (data != null) {
                    (adapterItems[0] as StatsAdapterBean<HomeworkStatsBean>).data = data

                    (adapterItems[2] as StatsAdapterBean<MutableList<KpScoreRate>>).data =
                        data.kpGainScoreRate


                    // questions are numbered consecutively across all groups
                    (adapterItems[4] as StatsAdapterBean<MutableList<QuesScoreRate>>).data =
                        data.quesGainScoreRate?.apply {
                        // Counts through all groups in order, e.g. groups holding 2 and 3
                        // questions give numbers 1, 2 and then 3, 4, 5. If the list is null, apply
                        // is skipped and slot 4 gets null data.
                        var position = 0
                        forEach { quesScoreRate ->
                            quesScoreRate.quesList.forEach { quesScoreInfo ->
                                position += 1
                                quesScoreInfo.quesNo = position
                            }
                        }
                    }


                    // Only the three rows whose data changed are redrawn, and the divider rows
                    // stay as they are.
                    adapter.notifyItemChanged(0)
                    adapter.notifyItemChanged(2)
                    adapter.notifyItemChanged(4)
                }
            } else {
                showToast(it.data?.msg ?: getString(R.string.common_data_error))

            }
        })

        // First link of the chain: the statistics request is only made from a successful answer
        // that carries data.
        viewModel.stuScoreRankList.observe(this, Observer {
            if (it.isSuccess) {
                val data = it.data?.data
                if (data != null) {
                    // the statistics are requested once the score ranking has arrived
                    viewModel.repository?.service?.getOnlineHomeworkStats(homeworkId)?.let { call ->
                        requestToLiveData(viewModel.homeworkStats, call)
                    }
                    (adapterItems[6] as StatsAdapterBean<MutableList<OnlineStuScoreRankBean>>).data =
                        data
                    // The ranking row is redrawn right away, while the other rows wait for the
                    // statistics answer.
                    adapter.notifyItemChanged(6)
                } else {
                    // No statistics request follows when the answer has no data, so the dialog
                    // must be closed here.
                    dismissLoadingDialog()
                }
            } else {
                // On failure the chain stops, so the dialog is closed before the error toast is
                // shown.
                dismissLoadingDialog()
                showToast(it.data?.msg ?: getString(R.string.common_data_error))
            }
        })
    }

    companion object {
        private val defaultPosition = 0
    }

}
