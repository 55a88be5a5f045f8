/*
 * Screen that takes its settings from intent extras and an optional query URI, restores a saved
 * filter map from preferences into a shared ParamsViewModel, and writes the map back as JSON
 * whenever it changes. It also sends one asynchronous filter-combination request for the stored
 * subject and passes the response to EliteSelectQuesCallback, which is given this activity.
 */
package com.callalio.paper.activity

import app.ui.adapter.FragmentTabAdapter
import android.content.res.Configuration
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import api.ApiClient
import app.paper.ui.EliteSelectQuesCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.callalio.common.base.BaseActivity
import com.callalio.common.view.CommonToolbar
import com.callalio.paper.R
import com.callalio.paper.fragment.EliteDetailFragment
import app.playback.JsonUtils
import app.paper.api.PaperApiService
import app.util8.PrefsHelper
import app.paper.viewmodel.ParamsViewModel

@Route(path = "/paper/EliteSelectQuesActivity")
class EliteSelectQuesActivity : BaseActivity() {
    private var subjectId: Int = 0
    private var isFromMWeb: Boolean = false
    var eliteType: String? = null
    private lateinit var dataCacheViewModel: ParamsViewModel
    var textBookVersionId: String? = null
    var selectedCount: Int = 0


    var tabAdapter: FragmentTabAdapter? = null
    private var filterMap: MutableMap<String, String>? = null

    val fragments = ArrayList<EliteDetailFragment>()
    val titles = ArrayList<String>()
    private val pageItems = ArrayList<Any>()
    var uri:Uri? = null
    override fun getLayoutId2(): Int {
        return R.layout.paper_activity_elite_select_ques
    }

    override fun initView() {
        subjectId = PrefsHelper.getInt2("SUBJECT_ID")

        // A non-empty M_WEB_URI extra is parsed, and its "types" query parameter then overwrites
        // eliteType; initData also assigns eliteType from PRODUCT_ELITE_TYPE, so whichever of the
        // two runs later decides the value.
        val share = intent.getStringExtra("M_WEB_URI")
        if(!share.isNullOrEmpty()){
            uri = Uri.parse(share)
        }
        uri?.let {
            eliteType = it.getQueryParameter("types")
        }

    }

    override fun initListener() {
        // subjectId is the value read from SUBJECT_ID in initView and is 0 until that read
        // happens; the call is enqueued, so the result arrives later on the callback.
        val call = ApiClient.instance.create(PaperApiService::class.java)
                .getFilterCombinationByType(subjectId, 6)
        call.enqueue(EliteSelectQuesCallback(this))
    }


    override fun initData() {
        eliteType = intent.getStringExtra("PRODUCT_ELITE_TYPE")
        textBookVersionId = intent.getStringExtra("TEXT_BOOK_VERSION_ID")

        dataCacheViewModel = ViewModelProvider(this).get(ParamsViewModel::class.java)

        // The filter is kept under the key EliteSelectQuesActivity_filter; a null or empty parse
        // result leaves both params and filterMap unchanged.
        val filterString = PrefsHelper.getString2("EliteSelectQuesActivity_filter")
        val filter = JsonUtils.fromJson<MutableMap<String, String>>(filterString, FilterMapTypeToken().type)
        if (filter != null && filter.isNotEmpty()) {
            dataCacheViewModel.params.value = filter
            filterMap = filter
        }

        isFromMWeb = intent.getBooleanExtra("IS_FROM_M_WEB", false)
        if (isFromMWeb) {
            findViewById<CommonToolbar>(R.id.toolbar).setIsFromMWeb(isFromMWeb)
        }

        fragments.clear()
        titles.clear()
        pageItems.clear()

        // 筛选条件变化时保存到本地
        dataCacheViewModel.params.observe(this) {
            // LiveData also delivers a value that is already set when the observer registers, so a
            // restored filter is written back at once; each later change is serialized with Gson
            // and saved under the same key.
            val json = Gson().toJson(it)
            PrefsHelper.putString2("EliteSelectQuesActivity_filter", json)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()
    }


    override fun getScene(): String {
        return "POPUP_SPECIAL_LIST"
    }
}
