/*
 * Handles the filter-list response for the home tab. It stores the area group's items in the
 * fragment's filterItems, marks the right item selected, shows its placeholder and then loads
 * recommendations filtered by the selected id. If the fragment is no longer added, it returns
 * before doing any of this. On an error message it loads recommendations unfiltered.
 */
package app.fragment.handlers

import android.widget.TextView
import app.network2.BaseApiCallback
import app.util8.PrefsHelper
import com.callalio.common.bean.CommonFilterResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.main.R
import com.callalio.main.fragment.HomeChildFragment

/**
 * 筛选列表请求回调
 */
class HomeFilterCallback(private val fragment: HomeChildFragment) : BaseApiCallback() {
    /**
     * After the message is shown, recommendations still load, with a null filter id.
     */
    override fun showToast(message: String) {
        fragment.createPopupOperating(message)
        /*
        获取推荐列表数据
         */
        fragment.homeViewModel.loadRecommend(fragment.subjectId.toString() + "", "2", null, null)
    }

    override fun onSuccess(`object`: Any?) {
        val rp = `object` as RetrofitBaseBean<*>
        if (!fragment.isAdded) {
            return
        }
        val novel = rp.data as ArrayList<CommonFilterResponse.DataBean>?
        if (null != novel && !novel.isEmpty()) {
            // Uses the group named 地区, falling back to the first group when no group has that
            // name.
            val novelBean = novel.firstOrNull { it.name == "地区" } ?: novel[0]
            val data = novelBean.items
            if (null != data) {
                var selectItem: FilterItemBean? = data.firstOrNull { it.selected }
                if (fragment.isLogged) {
                    val areaId = PrefsHelper.getString("AREA_ID")
                    fragment.subjectName = areaId
                    if (null != areaId && !areaId.isEmpty() && areaId.toInt() > 1
                    ) {
                        //有设置区域id，则选中设置的地区
                        val selectedItem = data.firstOrNull { it.id == areaId }
                        // Clears every other flag, so only the item whose id equals the stored
                        // area id stays selected. For example, area id "5" over ids "1", "5", "9"
                        // selects only "5". If no id matches, nothing is selected and the
                        // placeholder is not set.
                        data.forEach { it.selected = it.id == areaId }
                        selectItem = selectedItem
                    }
                }
                selectItem?.let { fragment.requireView().findViewById<TextView>(R.id.tv_filter).text = it.placeholder }
                fragment.filterItems.clear()
                fragment.filterItems.addAll(data)
            }
        } else {
            // filterItems is left as it was, so the load below uses any earlier selection.
            fragment.createPopupOperating(fragment.getString(R.string.null_data))
        }
        /*
        获取推荐列表数据
         */
        fragment.homeViewModel.loadRecommend(
            fragment.subjectId.toString() + "",
            "2",
            null,
            fragment.filterItems.firstOrNull { it.selected }?.id
        )
    }
}
