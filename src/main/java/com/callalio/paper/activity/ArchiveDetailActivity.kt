/*
 * Lists the questions of one archive and keeps a badge showing how many question ids the basket
 * holds. initView sets up the list, the loading helper and the badge. When logged in, loadData
 * shows loading and requests the detail for the stored subject id and the intent's archive id into
 * the view model's archiveDetail. Otherwise it hides loading and gives the adapter a not-logged-in
 * view whose button opens the mobile login route. initData observes archiveDetail, hides loading
 * and appends the returned questions to the list the adapter holds.
 */
package com.callalio.paper.activity

import adapters.QuestionAdapter
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import basket.OutlineBasket
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.Question
import com.callalio.paper.R
import kotlinx.android.synthetic.main.activity_archive.*
import kotlinx.android.synthetic.main.layout_archive_not_login.view.*
import loadmore.LoadMoreHelper
import net.NetHelper
import prefs.SpHelper
import router.RouterHelper
import util.LoginStatus
import app.playback.showToast
import viewmodel.ArchiveViewModel

@Route( path = "/paper/ArchiveDetailActivity")
class ArchiveDetailActivity : BaseActivity() {

    val questions = arrayListOf<Question>()
    val adapter = QuestionAdapter(questions, true, null)

    var archiveId = DEFAULT_ID

    var statusHelper: LoadMoreHelper? = null

    var subjectId = 0
    var loggedIn = false

    /**
     * Read once from OutlineBasket.instance; updateBadge counts it, and initData tests each
     * fetched question id against it.
     */
    val selectedIds = OutlineBasket.instance.questionIds
    val viewModel: ArchiveViewModel by lazy {
        ViewModelProviders.of(this).get(ArchiveViewModel::class.java)
    }

    companion object{
        const val DEFAULT_ID = 0
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_archive
    }

    override fun initView() {

        rvArchiveQuestions.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rvArchiveQuestions.adapter = adapter
        adapter.i = { updateBadge() }

        // statusHelper is null until this builder runs, and loadData and the observer dereference
        // it with !!, so initView must run before either of them.
        statusHelper = LoadMoreHelper.LoadMoreBuilder(rvArchiveQuestions).apply {
            mAdapter = adapter
            mLoadingViewId = R.layout.layout_loading
            prepare()
            mShimmer = false
        }.build()

        updateBadge()
    }

    override fun loadData() {
        // 没有登录时的处理
        if(!LoginStatus.isLoggedOut()){
            archiveId = intent.getIntExtra("archive_id", DEFAULT_ID)
            statusHelper!!.show()
            subjectId = SpHelper.getInt("SUBJECT_ID")
            val model = viewModel
            // Both ids go to the API as strings; for example, subject 3 and archive 12 are sent as
            // "3" and "12".
            val subject = subjectId.toString()
            val archive = archiveId.toString()
            val repository = model.repository
            if (repository != null) {
                NetHelper.request(model.archiveDetail, repository.api.getArchiveDetail(subject, archive))
            }
        }else{

            //未登录显示空状态页面
            statusHelper!!.hide()
            adapter.x(
                    layoutInflater.inflate(
                        R.layout.layout_archive_not_login,
                    rvArchiveQuestions, false
                ).apply {
                    btnGoLogin.setOnClickListener{
                        gotoLogin()
                    }
                }
            )
        }
    }


    override fun initData() {
        loggedIn = SpHelper.getBoolean("LOGGED_IN",false)
        //展示试题列表
        viewModel.archiveDetail.observe(
            this, Observer {
            statusHelper!!.hide()
            // Only the first entry of quesList is used, so an empty list or null data adds
            // nothing; any response that is not a success shows its msg as a toast.
            if (it.data?.isSuccess == true) {
                it.data!!.data?.quesList?.let { quesList ->
                    quesList.getOrNull(0)?.let{ archive ->

                            for (question in archive.list){
                                // Pre-marks questions whose id is already in the basket, so the
                                // list reflects selections made earlier.
                                question.addToBasket = (selectedIds.contains(question.id))
                            }
                            questions.addAll(archive.list)

                    }

                }
            } else {
                showToast(it.data?.msg)
            }
        })


        // 返回
        btnBack.setOnClickListener {
            finish()
        }
    }


    /**
     * 收集题目
     */
    fun collectQuestionIds(){
        questions.forEach{
            // Section entries are skipped, so only real questions go into the basket ids.
            if(!(it.isSection)){
                selectedIds.add(it.id)
            }
        }
    }

    /**
     * 更新角标
     */
    fun updateBadge() {
        // The badge is hidden at 0 or below and capped above 99; for example, 150 shows "99+"
        // while 7 shows "7".
        selectedIds.size.let {
            if (it <= 0) {
                tvBadge.visibility = View.GONE
            } else {
                tvBadge.visibility = View.VISIBLE
                if (it > 99) {
                    tvBadge.text = "99+"
                } else {
                    tvBadge.text = "$it"
                }
            }
        }
    }

    fun gotoLogin(){
        RouterHelper.navigate("/login/LoginByMobileActivity")
    }
}
