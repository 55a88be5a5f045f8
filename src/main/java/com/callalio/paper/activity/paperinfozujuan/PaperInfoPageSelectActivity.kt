/*
 * Sets up a paper before it is built: prefills an editable name from the stored study level,
 * subject and today's date, shows four option lists fetched for the stored subject id, and opens a
 * province picker when filter data arrives. initView binds each list to its adapter and click
 * listener, initListener starts the config request, and initData reads the subject id and observes
 * both LiveData sources. The four item lists are shared with the adapters, so the observer refills
 * them in place and then notifies the adapters. Picking a province stores it and writes its name
 * onto the third order-by item.
 */
package com.callalio.paper.activity.paperinfozujuan

import app.ui.click2.ClickActionListener
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.LiveDataBinder
import app.ui.click.FilterItemBottomDialog
import app.ui.click.ItemClickHandler
import app.ui.click.ItemClickHandler2
import app.ui.click.SelectionClickListener2
import com.alibaba.android.arouter.facade.annotation.Route
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.Province
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.paper.R
import com.callalio.paper.bean.BasePagerConfigItem
import app.filter.FilterClickDispatcher
import kotlinx.android.synthetic.main.activity_paper_info_zujuan_page_select.*
import paper.PaperViewModel
import app.util8.PrefsHelper
import app.viewmodel.ApiViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 试卷页面配置选择页面
 */
@Route(path = "/paper/PaperInfoPageSelectActivity")
class PaperInfoPageSelectActivity : BaseActivity() {
    fun showMessage(message: String) = showToast(message)


    /**
     * Read from preferences in initData with a default of 0, and used as the key for the config
     * request.
     */
    var subjectId:Int =0
    /**
     * These lists are handed to the adapters by reference, so they must be cleared and refilled,
     * never reassigned, or the adapters would keep showing the old lists.
     */
    val orderByItems = ArrayList<BasePagerConfigItem>()
    val categoryItems = ArrayList<BasePagerConfigItem>()
    val difficultyItems = ArrayList<BasePagerConfigItem>()
    val questionTypeItems = ArrayList<BasePagerConfigItem>()
    /**
     * Holds id 0 and an empty name until the user picks a province; its id is compared as a string
     * against filter item ids.
     */
    var selectedProvince = Province(0, "")
    /**
     * Filled from the first successful filter response and kept for later dialogs.
     */
    val filterItems=ArrayList<FilterItemBean>()
    private var paperName = ""

    /**
     * 通过学科id获取试卷配置信息
     * */
    private val subjectViewModel: PaperViewModel by lazy {
        ViewModelProviders.of(this).get(PaperViewModel::class.java)
    }

    /**
     * 获取地区配置信息
     * */
    val filterViewModel: ApiViewModel by lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }

    /**
     * Each adapter is created on first use in initView and wraps the matching list field.
     */
    private val orderByAdapter by lazy { PageSelectImageAdapter(this, orderByItems) }
    private val categoryAdapter by lazy { PageSelectTextAdapter(this, categoryItems) }
    private val difficultyAdapter by lazy { PageSelectBackgroundAdapter(this, difficultyItems) }
    private val questionTypeAdapter by lazy { PageIndexAdapter(questionTypeItems) }




    override fun getLayoutId2(): Int {
        return R.layout.activity_paper_info_zujuan_page_select
    }

    override fun initView() {
        val subjectStr:String = PrefsHelper.getString2("SUBJECT")?: ""
        val studyLevelStr = PrefsHelper.getString2("STUDY_LEVEL")?: ""
        val nowMillis = System.currentTimeMillis()
        val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        val currentDate = sdf.format(Date(nowMillis))
        // If both preferences are missing, the name is just the formatted date.
        paperName = "$studyLevelStr$subjectStr$currentDate"
        et_paper_info_zujuan_select_page_name.setText(paperName)
        // Puts the cursor after the prefilled name so typing appends to it.
        et_paper_info_zujuan_select_page_name.setSelection(paperName.length)

        val imageManager = GridLayoutManager(this@PaperInfoPageSelectActivity, 3)
        rv_paper_info_zujuan_select_page_image.layoutManager = imageManager
        rv_paper_info_zujuan_select_page_image.adapter = orderByAdapter
        orderByAdapter.clickListener = SelectionClickListener2(this@PaperInfoPageSelectActivity,6)

        val textManager = GridLayoutManager(this@PaperInfoPageSelectActivity, 3)
        rv_paper_info_zujuan_select_page_text.layoutManager = textManager
        rv_paper_info_zujuan_select_page_text.adapter = categoryAdapter
        categoryAdapter.clickListener = ItemClickHandler(this@PaperInfoPageSelectActivity,6)

        val backgroundManager = GridLayoutManager(this@PaperInfoPageSelectActivity, 3)
        rv_paper_info_zujuan_select_page_background.layoutManager = backgroundManager
        rv_paper_info_zujuan_select_page_background.adapter = difficultyAdapter
        difficultyAdapter.clickListener = ItemClickHandler2(this@PaperInfoPageSelectActivity,6)

        val indexManager = LinearLayoutManager(this@PaperInfoPageSelectActivity)
        indexManager.orientation = RecyclerView.VERTICAL
        rv_paper_info_zujuan_select_page_index.layoutManager = indexManager
        rv_paper_info_zujuan_select_page_index.adapter = questionTypeAdapter
        questionTypeAdapter.clickListener = FilterClickDispatcher(this@PaperInfoPageSelectActivity,5)

        btn_paper_info_zujuan_select_page.setOnClickListener(ClickActionListener(this@PaperInfoPageSelectActivity, 26))
    }

    override fun initListener() {
        val viewModel = subjectViewModel
        val repository = viewModel.repository
        if (repository != null) {
            // Only a non-null repository starts the request; otherwise nothing is posted and the
            // config observer never fires. The request uses subjectId as it stands at this call.
            LiveDataBinder.bind(viewModel.pageConfigLiveData, repository.api.getBreakdownConfig(subjectId))
        }
    }

    override fun initData() {
        subjectId = PrefsHelper.getIntOrDefault("SUBJECT_ID", 0)
        // Receives the config response and fills all four lists from its matching fields.
        subjectViewModel.pageConfigLiveData.observe(this) { pageConfigBean ->
            if (pageConfigBean.isSuccess) {
                pageConfigBean.data?.let { basePagerConfig ->
                    if (orderByItems.isNotEmpty()) orderByItems.clear() // 首先清空列表
                    if (categoryItems.isNotEmpty()) categoryItems.clear() // 首先清空列表
                    if (difficultyItems.isNotEmpty()) difficultyItems.clear() // 首先清空列表
                    if (questionTypeItems.isNotEmpty()) questionTypeItems.clear() // 首先清空列表
                    orderByItems.addAll(basePagerConfig.orderBy)
                    categoryItems.addAll(basePagerConfig.category)
                    difficultyItems.addAll(basePagerConfig.quesDiffs)
                    questionTypeItems.addAll(basePagerConfig.quesTypes)
                    // Full refresh because each list's size can change between responses.
                    orderByAdapter.notifyDataSetChanged()
                    categoryAdapter.notifyDataSetChanged()
                    difficultyAdapter.notifyDataSetChanged()
                    questionTypeAdapter.notifyDataSetChanged()
                }
            } else {
                // Falls back to the shared error string when the response carries no message.
                val msg = pageConfigBean.msg ?: getString(R.string.common_data_error)
                createDialogType3(msg)
            }
        }

        filterViewModel.filterItemsLiveData.observe(this@PaperInfoPageSelectActivity) {
            if(it.isSuccess){
                it.data?.let {filterContents->
                    if(filterItems.isEmpty()){
                        filterItems.addAll(filterContents)
                    }
                    showProvinceDialog()
                }
            }else{
                val msg = it.msg ?: getString(R.string.common_data_error)
                createDialogType3(msg)
            }
        }
    }


    fun showProvinceDialog(){
        // Without filter items there is nothing to pick, so no dialog is shown.
        if(filterItems.isEmpty()){
            return
        }
        // Preselects the item whose string id equals the current province id; with the default id
        // 0, this is null unless an item has id "0".
        val nowProvinceBean = filterItems.firstOrNull { it.id == selectedProvince.id.toString() }
        val bottomDialog =
            FilterItemBottomDialog(filterItems,nowProvinceBean) {
                val id = it.id
                // A null or empty id becomes 0; a non-numeric id makes parseInt throw
                // NumberFormatException.
                val provinceId = if (!id.isNullOrEmpty()) Integer.parseInt(id) else 0
                selectedProvince = Province(provinceId, it.name)
                // Requires at least three order-by items; the third one shows the chosen province
                // name, and only that row is redrawn.
                if(orderByItems.isNotEmpty() && orderByItems.size>2){
                    orderByItems[2].name = it.name
                    orderByAdapter.notifyItemChanged(2)
                }
            }
        BottomDialog.show(bottomDialog)
    }


    companion object {
        const val DEFAULT_POSITION = 0
    }
}
