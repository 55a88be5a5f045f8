/*
 * Handles the banner list request. On error it dismisses the loading dialog and shows the message
 * through createPopupOperating. On success it sizes the banner from its measured width, then
 * attaches the fragment lifecycle observer, a ZujuanBannerAdapter over the returned list, a
 * BannerClickListener and a circle indicator. A null data list shows the no-data message instead.
 */
package app.fragment.handlers

import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.main.R
import com.callalio.main.bean.BannerResponse
import com.callalio.main.fragment.ZujuanFragment

class ZujuanCallbackWithBanner(private val fragment: ZujuanFragment) : BaseApiCallback() {
    override fun showToast(info: String?) {
        LoadingDialogs.dismiss()
        fragment.createPopupOperating(info)
    }

    override fun onSuccess(t: Any?) {
        val bannerResponseRes: RetrofitBaseBean<List<BannerResponse>> =
            t as RetrofitBaseBean<List<BannerResponse>>
        if (bannerResponseRes.data != null) {
            val it: List<BannerResponse>? = bannerResponseRes.data
            // If the fragment's view is gone, the safe call skips all setup.
            fragment.view?.findViewById<Banner<BannerResponse, ZujuanBannerAdapter>>(R.id.banner_resource_business)
                ?.apply {
                    // Keep the banner at a 345:90 aspect ratio
                    layoutParams =
                        layoutParams.also { layoutParams -> layoutParams.height = (fragment.requireView().findViewById<Banner<*, *>>(R.id.banner_resource_business)!!.measuredWidth * 90f / 345).toInt() }
                    addBannerLifecycleObserver(fragment)
                        .setAdapter(ZujuanBannerAdapter(it!!))
                        .setOnBannerListener(BannerClickListener(fragment))
                        .setIndicator(CircleIndicator(fragment.context))
                }
        } else {
            fragment.createPopupOperating(fragment.getString(R.string.no_data))
        }
    }

}
