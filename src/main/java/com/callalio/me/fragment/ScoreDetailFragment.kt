/*
 * Shows a paged list of score records grouped under month header rows. loadData sends a page
 * request whose result is bound into viewModel.scoreDetailData. The observer registered in
 * initData either replaces or extends scoreDetails, the list the adapter reads from, and inserts
 * headers using lastDateLabel. Refresh resets the page counter and the month label, and load-more
 * advances the counter. An EventBus event flags matching rows and redraws them.
 */
package com.callalio.me.fragment

import app.adapter3.ScoreDetailAdapter
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.LiveDataBinder
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.ScoreDetailBean
import com.callalio.me.R
import app.login.model.OrderIdHolder
import extension.showFragmentToast
import kotlinx.android.synthetic.main.person_fra_score_detail.*
import loading.PageLoader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.MemberViewModel
import java.text.SimpleDateFormat
import java.util.ArrayList

class ScoreDetailFragment : BaseFragment() {

    private val viewModel: MemberViewModel by lazy {
        ViewModelProviders.of(this).get(MemberViewModel::class.java)
    }

    private val scoreType: Int by lazy {
        // Falls back to -1 when no arguments were set, and loadData then leaves out the "symbol"
        // parameter.
        arguments?.getInt("SCORE_TYPE") ?: -1
    }

    override fun getLayoutId(): Int {
        return R.layout.person_fra_score_detail
    }

    @JvmField
    var pageNum = 1
    private val pageSize = 15

    override fun initView() {
        rl_score_detail.setOnRefreshListener {
            pageNum = 1
            // Clearing the label makes the first item of the new first page get a month header
            // again.
            lastDateLabel = ""
            loadData()
        }
        rl_score_detail.setOnLoadMoreListener {
            // The page number is advanced before the request, and the observer steps it back if
            // the response is not a success.
            pageNum++
            loadData()
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context).apply { orientation = RecyclerView.VERTICAL }
        pageLoader = PageLoader.Builder(recyclerView)
                .setAdapter(adapter)
                .setLayout(R.layout.common_empty)
                .applyDefaults()
                .setAnimated(false)
                .build()
    }

    private var pageLoader: PageLoader? = null
    private val scoreDetails = ArrayList<ScoreDetailBean>()
    private var lastDateLabel: String = ""

    fun loadData() {
        if (pageNum == 1) pageLoader?.showLoading()
        val params = hashMapOf<String, String>().apply {
            put("pageNum", pageNum.toString())
            put("pageSize", pageSize.toString())
            // For example, scoreType 2 sends symbol=2, while -1 sends no symbol at all.
            if (scoreType >= 0) put("symbol", scoreType.toString())
        }
        val repository = viewModel.repository
        if (repository != null) {
            val liveData = viewModel.scoreDetailData
            repository.apiService?.getScoreDetail(params)?.let {
                // The response is bound into the shared live data, so it is handled by the
                // observer in initData rather than here.
                LiveDataBinder.bind(liveData, it)
            }
        }
    }

    override fun initData() {
        viewModel.scoreDetailData.observe(this, Observer {

            // Both indicators are finished whichever gesture started the load.
            rl_score_detail.finishRefresh()
            rl_score_detail.finishLoadMore()

            if (it?.code == "0") {
                it?.data?.run {
                    rl_score_detail.setNoMoreData(this.finished)
                    // On the first page the new data replaces the list instead of being appended
                    // to it.
                    if (pageNum == 1) {
                        scoreDetails.clear()
                        pageLoader?.reset()
                    }
                    // lastDateLabel carries over between pages, so a page that starts in the same
                    // month as the previous page's last row gets no second header. For example,
                    // two rows in one month followed by one row in the month before produce
                    // header, row, row, header, row.
                    list?.forEach { bean ->
                        if (lastDateLabel.isEmpty()) {
                            lastDateLabel = bean.createDate.formatMonth()
                            scoreDetails.add(ScoreDetailBean(type = 1, dateLabel = bean.createDate.formatMonth()))
                            scoreDetails.add(bean)
                        } else {
                            // A month header is inserted whenever the month changes
                            if (bean.createDate.formatMonth() != lastDateLabel) {
                                lastDateLabel = bean.createDate.formatMonth()
                                scoreDetails.add(ScoreDetailBean(type = 1, dateLabel = bean.createDate.formatMonth()))
                            }
                            scoreDetails.add(bean)
                        }
                    }
                    // The empty layout is used only when no rows at all have been collected.
                    if (scoreDetails.isEmpty()) adapter.setEmptyView(R.layout.empty_score_detail)
                    adapter.notifyDataSetChanged()
                }
            } else {
                // Undoes the increment from load-more so that the next attempt asks for the same
                // page again.
                if (pageNum > 1) pageNum--
                it.msg?.let { msg -> showFragmentToast(msg) }
            }
        })

    }

    private val adapter: ScoreDetailAdapter by lazy {
        ScoreDetailAdapter(scoreDetails, ScoreDetailClickHandler(this))
    }

    override fun initListener() {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OrderIdHolder) {
        scoreDetails.forEachIndexed { index, it ->
            if (it.sourceId.toString() == event.orderId) {
                it.addressExists = true
                adapter.notifyItemChanged(index)
            }
        }
    }

    private fun String.formatMonth(): String {
        // The input must match "yyyy-MM-dd HH:mm:ss", otherwise parse throws a ParseException. The
        // output is year and month without padding, which serves as the grouping key.
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this)
        val formattedDate = SimpleDateFormat("yyyy年M月").format(date)
        return formattedDate
    }

    companion object {
        /**
         * Same as create.
         */
        fun newInstance(scoreType: Int) = create(scoreType)

        fun create(scoreType: Int): ScoreDetailFragment {
            return ScoreDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt("SCORE_TYPE", scoreType)
                }
            }
        }
    }
}
