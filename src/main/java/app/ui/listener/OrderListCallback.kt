/*
 * Builds the order tabs of MyOrderActivity from a list of filter groups. The first group gives one
 * tab title and one OrderFragment per item. The second group's items are passed to every fragment
 * as its status list. Once the lists are filled, it creates the FragmentTabAdapter, attaches it to
 * the ViewPager, links and styles the tab layout, and selects the first page.
 */
package app.ui.listener

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.playback.showToast
import app.ui.adapter.FragmentTabAdapter
import com.callalio.common.bean.CommonFilterResponse.DataBean as CommonFilterResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.view.CommonTextTabLayout
import com.callalio.me.R
import com.callalio.me.activity.MyOrderActivity
import com.callalio.me.fragment.OrderFragment

class OrderListCallback(private val activity: MyOrderActivity) : BaseApiCallback() {

    /**
     * Errors close the loading dialog before the message is shown.
     */
    override fun showToast(message: String) {
        LoadingDialogs.dismiss()
        activity.showToast(message)
    }

    override fun onSuccess(bean: Any) {
        // The dialog is closed first so it goes away on both success and failure.
        LoadingDialogs.dismiss()
        val response = bean as RetrofitBaseBean<ArrayList<CommonFilterResponse>>
        // Two groups are needed because index 0 gives the tabs and index 1 the statuses; a
        // response with a single group goes to the failure toast.
        if (response.data != null && response.data!!.size > 1) {
            // Titles and fragments are appended in the same order, so tab i shows fragment i; null
            // items leaves both lists unchanged.
            response.data!![0].items?.forEach { item ->
                activity.titles.add(item.name)
                val productName = item.id
                val status = response.data!![1].items
                val fragment = OrderFragment()
                val bundle = Bundle()
                bundle.putString("product_name", productName)
                // Every fragment receives the same status list taken from the second group.
                bundle.putSerializable("status", status)
                fragment.arguments = bundle
                activity.fragments.add(fragment)
            }
            activity.adapter = FragmentTabAdapter(
                activity.supportFragmentManager,
                activity.fragments,
                activity.titles
            )
            activity.findViewById<ViewPager>(R.id.vp).adapter = activity.adapter
            activity.findViewById<CommonTextTabLayout>(R.id.tab).setupWithViewPager(activity.findViewById(R.id.vp))
            CommonTextTabLayout.setupTabs(
                activity.findViewById(R.id.tab),
                activity.titles,
                2131167498,
                2131167498,
                R.color.main_tab_text_color,
                R.color.track_cloud_blue_color
            )
            // With no fragments, the pager keeps an empty adapter and no page is selected.
            if (activity.fragments.isNotEmpty()) {
                activity.adapter.notifyDataSetChanged()
                activity.findViewById<ViewPager>(R.id.vp).currentItem = 0
            }
        } else {
            activity.showToast(activity.getString(R.string.msg_get_order_type_failed))
        }
    }
}
