/*
 * Handles the operating response for PremiumMemberFragment by showing or hiding its
 * sl_premium_bottom ShadowLayout. Errors and null data hide the layout and open the popup, and
 * data that is not enabled only hides it. Enabled data on an added fragment shows the layout,
 * loads result.data.value into iv_bottom through Glide and stores the url in extraText. The height
 * is not set here; PremiumLayoutListener sets it after layout.
 */
package app.member

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.lihang.ShadowLayout
import com.callalio.common.R
import com.callalio.common.bean.OperatingResponse
import com.callalio.common.bean.isEnable
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.fragment.PremiumMemberFragment

import app.network2.BaseApiCallback

import app.playback.GlideImageLoader

internal class PremiumCallback(val fragment: PremiumMemberFragment) : BaseApiCallback() {
    override fun showToast(errMsg: String?) {
        fragment.view?.findViewById<ShadowLayout>(R.id.sl_premium_bottom)?.setVisibility(View.GONE)
        fragment.createPopupOperating(errMsg)
    }

    override fun onSuccess(`object`: Any?) {
        // The cast is unchecked: only the raw RetrofitBaseBean class is checked, so a payload of
        // another class throws ClassCastException.
        val result: RetrofitBaseBean<OperatingResponse> = `object` as RetrofitBaseBean<OperatingResponse>

        if (result.data != null) {
            // A detached fragment drops a non-null result without any popup.
            if (fragment.isAdded) {
                if (result.data.isEnable) {
                    fragment.view?.findViewById<ShadowLayout>(R.id.sl_premium_bottom)?.let {
                        if (fragment.view?.findViewById<ShadowLayout>(R.id.sl_premium_bottom) != null) {
                            fragment.view?.findViewById<ShadowLayout>(R.id.sl_premium_bottom)!!.visibility = View.VISIBLE
                            val viewShadowLayout = fragment.view?.findViewById<ShadowLayout>(R.id.sl_premium_bottom)
                            val observer = viewShadowLayout?.viewTreeObserver
                            // Sizing waits for this listener because the view may have no width
                            // yet. It then sets the height to width * 90 / 345, so a width of 690
                            // gives 180.
                            observer?.addOnGlobalLayoutListener(
                                PremiumLayoutListener(
                                    fragment
                                )
                            )
                            val mRequestManager =
                                GlideImageLoader.getContextRequestManager(fragment.context)
                            mRequestManager?.load(result.data.value)?.into(fragment.view
                                ?.findViewById<AppCompatImageView>(R.id.iv_bottom)!!)
                            // extraText keeps its earlier value on every other path.
                            fragment.extraText = result.data.url.toString()
                        }
                    }
                } else {
                    fragment.view?.findViewById<ShadowLayout>(R.id.sl_premium_bottom)?.let {
                        fragment.view
                            ?.findViewById<ShadowLayout>(R.id.sl_premium_bottom)
                            ?.setVisibility(View.GONE)
                    }
                }
            }
        } else {

            fragment.view?.findViewById<ShadowLayout>(R.id.sl_premium_bottom)?.let {
                fragment.view?.findViewById<ShadowLayout>(R.id.sl_premium_bottom)?.setVisibility(View.GONE)
            }
            fragment.createPopupOperating(fragment.getString(R.string.info_get_fail))
        }
    }
}
