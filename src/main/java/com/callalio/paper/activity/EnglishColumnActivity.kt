/*
 * Column sub-page that sizes a status-bar spacer and a header image, titles the screen from the
 * english_column_type extra, and requests the column's types for column_id through PaperViewModel.
 * When columnTypeLiveData delivers a successful response, one EnglishColumnFragment per type is
 * built after a leading tab for the whole column, and all of them are bound to a ViewPager and a
 * CommonTextTabLayout. A blank id or a failed response opens a dialog instead.
 */
package com.callalio.paper.activity

import app.ui.adapter.FragmentTabAdapter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import app.ui.click2.OnClickDispatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.view.CommonTextTabLayout
import com.callalio.paper.R
import com.callalio.paper.bean.ColumnTypeBean
import com.callalio.paper.fragment.EnglishColumnFragment
import request.RequestHelper
import app.util8.DensityUtil
import app.paper.viewmodel.PaperViewModel

/**
 * 栏目二级页
 */
@Route(path = "/paper/EnglishColumnActivity")
class EnglishColumnActivity : BaseActivity() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * Missing extras fall back to "" and "0": the empty id is stopped in initListener, and "0"
     * selects the default title.
     */
    private val columnId by lazy { intent.getStringExtra("column_id") ?: "" }
    private val columnType by lazy { intent.getStringExtra("english_column_type") ?: "0" }

    private val viewModel by lazy {
        ViewModelProviders.of(this).get(PaperViewModel::class.java)
    }

    /**
     * Empty body without a super call, so the inherited full-screen handling is replaced by
     * nothing.
     */
    override fun setFullScreenUi() {
    }

    override fun initView() {

        //状态栏
        val topSpaceView = findViewById<View>(R.id.top_space_view)
        topSpaceView.visibility = View.VISIBLE
        val lp = topSpaceView.layoutParams
        topSpaceView.context.resources.also {
            // Looks up the platform status_bar_height dimension; when it is absent the id is 0 and
            // the spacer gets height 0.
            val resourceId = it.getIdentifier("status_bar_height", "dimen", "android")
            lp.height = if (resourceId > 0) it.getDimensionPixelSize(resourceId) else 0
        }
        topSpaceView.layoutParams = lp

        val toolbar = findViewById<LinearLayout>(R.id.toolbar)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.common_colorMainPrimary))

        val iv = findViewById<ImageView>(R.id.paper_iv_top_bg)
        val ivLp = iv.layoutParams
        val dp = DensityUtil.getScreenSize(this)
        // Keeps a 750:339 width-to-height ratio against the screen width, e.g. 1080 px wide gives
        // 1080 * 339 / 750 = 488.16, truncated to 488.
        ivLp.height = (dp.x * 339f / 750f).toInt()
        iv.layoutParams = ivLp

        findViewById<ImageView>(R.id.paper_iv_back)
                .setOnClickListener(OnClickDispatcher(this, 17))

        // Types "1" and "2" have their own titles; any other value, including the default "0",
        // gets 主题阅读.
        findViewById<TextView>(R.id.paper_tv_title).text = when (columnType) {
            "1" -> {
                "BBC专区"
            }
            "2" -> {
                "课后泛听"
            }
            else -> {
                "主题阅读"
            }
        }
    }

    override fun initListener() {
        // Without an id no request is sent, and a null repository skips the request silently, so
        // the observer never receives data.
        if (columnId.isBlank()) {
            createDialogType3(getString(R.string.paper_column_null_error))
            return
        }
        // 请求栏目分类
        val repository = viewModel.repository
        if (repository != null) {
            RequestHelper.execute(viewModel.columnTypeLiveData, repository.apiService.getColumnType(columnId))
        }
    }

    override fun initData() {

        viewModel.columnTypeLiveData.observe(this, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                // Unchecked cast to a nested bean: the outer one carries success and msg, the
                // inner one holds the type list.
                val type = t as RetrofitBaseBean<RetrofitBaseBean<List<ColumnTypeBean>>>
                // On failure or a missing inner list, the server msg is shown, or the generic
                // network string when msg is null, and no tabs are built.
                if (!type.isSuccess() || type.data?.data == null) {
                    createDialogType3(type.msg ?: getString(R.string.common_network_exception))
                    return
                }

                //初始化
                val tabTitles = ArrayList<String>()
                val tabFragments = ArrayList<Fragment>()
                // The first tab covers the whole column with a null type id; e.g. two types give
                // three tabs, with titles and fragments added at matching indices.
                tabTitles.add("全部")
                tabFragments.add(EnglishColumnFragment.factory.newInstance(columnType, columnId, null))
                //type 列表
                type.data!!.data?.forEach {
                    tabTitles.add(it.typeName)
                    tabFragments.add(EnglishColumnFragment.factory.newInstance(columnType, it.columnId, it.id))
                }

                //页面配置
                val tabLayout = findViewById<CommonTextTabLayout>(R.id.common_tab_layout)
                val pager = findViewById<ViewPager>(R.id.viewPager)
                //fragment
                pager.adapter = FragmentTabAdapter(supportFragmentManager, tabFragments, tabTitles)
                //tabs
                tabLayout.setupWithViewPager(pager)
                tabLayout.applyTitles(tabTitles, R.dimen.common_font24, R.dimen.common_font14, R.color.common_colorffffff, R.color.common_color99ffffff, false)
            }
        })
    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_english_column
    }
}
