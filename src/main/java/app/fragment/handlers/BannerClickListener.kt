/*
 * Handles taps on banner items. A tapped item with a url is opened through ContextDialog. Then, if
 * the fragment is still attached to an activity, a custom analytics event carrying the banner
 * title is sent. Items with a null entry or a null url do nothing.
 */
package app.fragment.handlers

import app.playback.ContextDialog
import com.soldatix.autotrack.android.sdk.DataAPI
import com.youth.banner.listener.OnBannerListener
import com.callalio.main.bean.BannerResponse
import com.callalio.main.fragment.ZujuanFragment
import org.json.JSONException
import org.json.JSONObject

class BannerClickListener(private val fragment: ZujuanFragment) :
    OnBannerListener<BannerResponse> {
    override fun OnBannerClick(data: BannerResponse?, position: Int) {
        if (data != null && data.url != null) {
            ContextDialog(fragment.requireContext(), null).openContext(data.url)
            val activity = fragment.activity
            if (activity != null) {
                val title: String = data.title
                try {
                    val sensorsData = JSONObject()
                    sensorsData.put("event_name", "resource_banner_click")
                    sensorsData.put("source_banner_title", title)//banner 标题
                    // The safe call skips tracking when no DataAPI instance exists. JSON building
                    // errors are only printed, and the url has already been opened by then.
                    DataAPI.getInstance()?.trackCustomEvent(activity, sensorsData)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
