/*
 * Drives a search entry screen with a search box, a camera entry and three lists: recommendations,
 * elite papers and local papers. initData reads the subject id and login flag from SpUtils.
 * initView wires the views and the LiveData observers, and initListener fires the requests whose
 * replies come back through SearchViewModel's LiveData into the backing lists. Search history, and
 * on each resume while logged in the user's search records, go to separate observers that are
 * handed this activity. Links open in a WebDialog held in popup, which is dismissed on destroy.
 */
package com.callalio.paper.activity

import adapter.PaperListAdapter
import app.adapter4.SearchRecommendAdapter
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.paper.api.PaperApiService
import app.network2.BaseApiCallback
import app.api.UserApi
import app.paper.ui.RealNameAuthRoute
import app.playback.showToast
import toast.ToastUtil2
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.EliteBean
import com.callalio.common.bean.EliteResponseBean
import com.callalio.common.bean.PaperBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SearchHotEliteResponseBean
import com.callalio.common.bean.UserInfoResponse
import com.callalio.common.view.CleanEditText
import com.callalio.paper.R
import com.callalio.paper.bean.SearchRecommendBean
import com.callalio.paper.bean.SearchRecordResponse
import app.ui.click2.OnClickDispatcher
import common.WebDialog
import common.onClick
import common.toast
import event.LoginEvent
import helper.RequestLauncher
import helper.RouterHelper
import network.ApiClient
import observer.SearchHistoryObserver
import observer.SearchRecordObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import search.SearchViewModel
import storage.SpUtils
import java.util.ArrayList

@Route(path = "/paper/SearchPaperQuesActivity")
class SearchRecordActivity : BaseActivity() {

    // --- 业务变量 ---
    var subjectId = 0
    /**
     * Shown as the box's hint and submitted in place of an empty box.
     */
    var searchContent = ""
    /**
     * When non-empty, submitting exactly searchContent opens this link instead of the search
     * results page.
     */
    var searchContentUrl = ""
    var loggedIn = false

    /** Set while the camera waits for the login it asked for; a login made elsewhere opens no camera. */
    var cameraAfterLogin = false
    
    /**
     * Backing lists are filled in place by the observers, so each adapter keeps pointing at the
     * same list object.
     */
    var keywordHistory = ArrayList<SearchRecordResponse>()
    val recommendBeans = ArrayList<SearchRecommendBean>()
    val eliteBeans = ArrayList<EliteBean>()
    val paperBeans = ArrayList<PaperBean>()

    var popup: WebDialog? = null

    // --- 懒加载 ---
    private val viewModel by lazy { ViewModelProviders.of(this).get(SearchViewModel::class.java) }
    
    private val recommendAdapter by lazy {
        SearchRecommendAdapter(recommendBeans, RecommendClickListener(this))
    }
    
    private val eliteListAdapter = PaperListAdapter<EliteBean>(eliteBeans, "HOT_ELITE")
    private val paperListAdapter = PaperListAdapter<PaperBean>(paperBeans, "LOCAL_PAPER")

    override fun getLayoutId() = R.layout.activity_search_record

    override fun initView() {
        // 安全处理 Intent 内容，防止空指针
        searchContent = intent?.getStringExtra("SEARCH_CONTENT") ?: ""
        searchContentUrl = intent?.getStringExtra("SEARCH_CONTENT_URL") ?: ""
        
        // 设置搜索框提示
        findViewById<CleanEditText>(R.id.cet_search_content).apply {
            hint = searchContent
        }

        // 顶部留白高度设为状态栏高度
        val statusBarId = findViewById<View>(R.id.common_toolbar_top_space_view)
        statusBarId.apply {
            visibility = View.VISIBLE
            val params = layoutParams
            val res = context.resources
            val resId = res.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the dimension does not exist, so the spacer height then
            // falls back to 0.
            params.height = if (resId > 0) res.getDimensionPixelSize(resId) else 0
            layoutParams = params
        }

        // --- 搜索键盘监听 ---
        findViewById<CleanEditText>(R.id.cet_search_content).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    var keyword = findViewById<CleanEditText>(R.id.cet_search_content).text.toString()
                    // An empty box falls back to the hint text, so pressing search with nothing
                    // typed searches the hint.
                    if (keyword.isEmpty()) keyword = searchContent
                    
                    // The length is checked on the trimmed text, but the untrimmed keyword is what
                    // gets passed on; for example "  a " trims to "a", which has length 1 and is
                    // rejected, while 2 to 40 characters pass.
                    val trimmed = keyword.trim()
                    if (trimmed.length < 2 || trimmed.length > 40) {
                        showTip(getString(R.string.txt_search_key_length_limit))
                        // Returning true consumes the action, so the keyboard does nothing further
                        // with it.
                        return true
                    }
                    
                    // The untrimmed keyword is compared here; for example, an empty box becomes
                    // searchContent and opens searchContentUrl when one is set.
                    if (keyword == searchContent && searchContentUrl.isNotEmpty()) {
                        openLink(searchContentUrl)
                    } else {
                        val intent = Intent(this@SearchRecordActivity, SearchPaperQuesActivity::class.java)
                        intent.putExtra("KEYWORD", keyword)
                        startActivity(intent)
                    }
                    return true
                }
                // Other IME actions are not consumed.
                return false
            }
        })

        // 取消按钮
        findViewById<View>(R.id.iv_clear).setOnClickListener(OnClickDispatcher(this, 23))
        findViewById<TextView>(com.sobot.chat.R.id.btn_cancel).setOnClickListener {
            finish()
        }

        // 返回按钮
        findViewById<ImageButton>(R.id.ibtn_back).setOnClickListener {
            finish()
        }

        // 相机点击
        val cameraView = findViewById<ImageView>(R.id.iv_camera)
        cameraView.onClick {
            openCamera()
        }

        // 监听推荐数据
        viewModel.recommendLiveData.observe(this, Observer {
            val bean = it as RetrofitBaseBean<*>
            // For recommendations, success means code "0", while the other two replies check
            // isSuccess.
            if (bean.code == "0") {
                val list = bean.data as Collection<*>?
                findViewById<LinearLayout>(R.id.ll_recommend).visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
                
                // Layout manager and adapter are set again on every successful reply, in a
                // two-column grid.
                findViewById<RecyclerView>(R.id.rcv_recommend).apply {
                    layoutManager = GridLayoutManager(this@SearchRecordActivity, 2)
                    adapter = recommendAdapter
                }
                
                // Replaces, so a screen made again (the view model's last reply, then the new one)
                // lists each item once; the two lists below likewise.
                recommendBeans.clear()
                (bean.data as List<SearchRecommendBean>?)?.let { recommendBeans.addAll(it) }
                recommendAdapter.notifyDataSetChanged()
            } else {
                val msg = bean.msg
                // A failure with no message shows nothing.
                if (msg != null) toast(msg)
            }
        })

        // 监听精锐试卷
        viewModel.eliteLiveData.observe(this, Observer {
            val bean = it as RetrofitBaseBean<*>
            if (bean.isSuccess) {
                // The elite reply is nested: the outer bean's data is itself a RetrofitBaseBean
                // whose data is the EliteResponseBean, and the list is set up only when that inner
                // value exists.
                val data = bean.data as RetrofitBaseBean<*>?
                if ((data?.data as EliteResponseBean?) != null) {
                    findViewById<RecyclerView>(R.id.rv_elite).apply {
                        layoutManager = LinearLayoutManager(this@SearchRecordActivity).apply { orientation = LinearLayoutManager.VERTICAL }
                        adapter = eliteListAdapter
                    }
                    val res = bean.data
                    val eliteRes = res?.data as EliteResponseBean?
                    eliteBeans.clear()
                    // With no inner response, the previous elite items stay as they were.
                    eliteRes?.let { eliteBeans.addAll(it.list) }
                }
            }
        })

        // 监听本地试卷
        viewModel.hotEliteLiveData.observe(this, Observer {
            val bean = it as RetrofitBaseBean<*>
            if (bean.isSuccess) {
                (bean.data as SearchHotEliteResponseBean?)?.let {
                    findViewById<RecyclerView>(R.id.rv_local_paper).apply {
                        layoutManager = LinearLayoutManager(this@SearchRecordActivity).apply { orientation = LinearLayoutManager.VERTICAL }
                        adapter = paperListAdapter
                    }
                    paperBeans.clear()
                    // The list is replaced only on success with data; otherwise the earlier items
                    // remain.
                    paperBeans.addAll(it.list)
                }
            }
        })
    }

    override fun initListener() {
        // The history request uses the subjectId field, and its reply goes to
        // SearchHistoryObserver along with this activity.
        ApiClient.instance.create(PaperApiService::class.java).getSearchHistory(subjectId).subscribe(SearchHistoryObserver(this))
        
        // 获取推荐数据
        val searchViewModel = viewModel
        // Recommendations read SUBJECT_ID from SpUtils again as a string, while the elite and
        // local requests use the subjectId field.
        val subjectIdText = SpUtils.getInt("SUBJECT_ID").toString()
        // When the view model has no repository, no request is made and the recommendation section
        // is never filled.
        searchViewModel.repository?.let { repository ->
            RequestLauncher.launch(searchViewModel.recommendLiveData, repository.api.getSearchRecommend(subjectIdText))
        }
        
        // 刷新精锐试卷
        val params = hashMapOf<String, Any>(
            "pageIndex" to 1,
            "pageSize" to 10,
            "subjectId" to subjectId,
            "orderBy" to 1
        )
        // Asks for the first page of 10 elite papers for the current subject, with orderBy 1.
        viewModel.getEliteList(params)
        
        // 刷新本地试卷
        val hotViewModel = viewModel
        val currentSubjectId = subjectId
        hotViewModel.repository?.let { repository ->
            RequestLauncher.launch(hotViewModel.hotEliteLiveData, repository.api.getSearchHotElite(currentSubjectId))
        }
    }

    /**
     * 打开相机逻辑
     */
    fun openCamera() {
        // loggedIn is the value read in initData, refreshed whenever a LoginEvent arrives.
        if (loggedIn) {
            // 检查用户实名信息
            ApiClient.instance.create(UserApi::class.java).getUserInfo().enqueue(object : BaseApiCallback() {
                override fun onSuccess(data: Any?) {
                    @Suppress("UNCHECKED_CAST")
                    val bean = data as RetrofitBaseBean<UserInfoResponse>
                    // Each successful check also stores the ipRecommend setting in SpUtils.
                    SpUtils.put("IP_RECOMMEND", bean.data?.setting?.ipRecommend)
                    
                    val auth = bean.data?.realNameAuth
                    // Three outcomes: MINORS shows a toast, ADULTS opens the camera route, and any
                    // other value, null included, builds RealNameAuthRoute.
                    when {
                        auth == "MINORS" -> showToast("未成年不能使用本功能")
                        auth == "ADULTS" -> RouterHelper.navigate("/paper/CameraZujuanActivity")
                        else -> RealNameAuthRoute()
                    }
                }
                // A null message is shown as an empty string.
                override fun showToast(msg: String?) { this@SearchRecordActivity.showToast(msg ?: "") }
            })
        } else {
            // Set before login starts so the LoginEvent handler knows to reopen the camera.
            cameraAfterLogin = true
            startVerifyLogin()
        }
    }

    override fun initData() {
        subjectId = SpUtils.getInt("SUBJECT_ID")
        loggedIn = SpUtils.getBoolean("LOGGED_IN", false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so the dialog's window does not outlive the activity.
        popup?.dismiss()
        popup = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvent) {
        // The flag is re-read from SpUtils rather than taken from the event.
        loggedIn = SpUtils.getBoolean("LOGGED_IN", false)
        // Delivered on the main thread, this resumes the camera flow that was interrupted for
        // login, and only that one.
        if (loggedIn && cameraAfterLogin) {
            // Cleared before retrying so a second LoginEvent does not open the camera again.
            cameraAfterLogin = false
            openCamera()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the stored flag fresh on each resume rather than the loggedIn field.
        if (SpUtils.getBoolean("LOGGED_IN", false)) {
            ApiClient.instance.create(PaperApiService::class.java).getUserSearchRecords(subjectId).subscribe(SearchRecordObserver(this))
        }
    }

    /** A short tip toast, as the search box's length check shows it. */
    fun showTip(msg: String) = ToastUtil2.show(msg)

    /** The submitted text's page in the popup, as SearchRecordSubmitAction names it. */
    fun showSearchPopup(link: String) = openLink(link)

    fun openLink(link: String) {
        // The callback reads popup when it runs, so it dismisses whichever dialog the field holds
        // at that time.
        popup = WebDialog(this) {
            popup?.dismiss()
            popup = null
        }
        popup?.show(link)
    }
}
