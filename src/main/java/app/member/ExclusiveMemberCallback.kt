/*
 * Reacts to the operating response for ExclusiveMemberFragment by showing or hiding its sl_bottom
 * ShadowLayout. An error message or null data hides the layout and opens the fragment's popup,
 * while data that is not enabled only hides it. Enabled data on an added fragment shows the layout
 * and sizes it to a 345:90 width-to-height ratio. It then adds ExclusiveShadowLayoutListener to
 * repeat that sizing after layout, loads result.data.value into iv_bottom through Glide and keeps
 * the url in linkUrl.
 */
package app.member

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.lihang.ShadowLayout
import com.callalio.common.R
import com.callalio.common.bean.OperatingResponse
import com.callalio.common.bean.isEnable
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.fragment.ExclusiveMemberFragment

import app.network2.BaseApiCallback

import app.playback.GlideImageLoader

internal class ExclusiveMemberCallback(private val fragment: ExclusiveMemberFragment) :
    BaseApiCallback() {
    override fun showToast(errMsg: String?) {
        fragment.view?.findViewById<ShadowLayout>(R.id.sl_bottom)?.setVisibility(View.GONE)
        fragment.createPopupOperating(errMsg)
    }

    override fun onSuccess(`object`: Any?) {
        // The cast is unchecked because the generic argument is erased, so only the raw
        // RetrofitBaseBean class is checked, and a payload of any other class throws
        // ClassCastException.
        val result: RetrofitBaseBean<OperatingResponse> = `object` as RetrofitBaseBean<OperatingResponse>

        if (result.data != null) {
            if (fragment.isAdded) {
                if (result.data.isEnable) {
                    fragment.view?.findViewById<ShadowLayout>(R.id.sl_bottom)?.let {
                        if (fragment.view?.findViewById<ShadowLayout>(R.id.sl_bottom) != null) {
                            fragment.view?.findViewById<ShadowLayout>(R.id.sl_bottom)!!.visibility = View.VISIBLE
                            val viewShadowLayout =fragment.view?.findViewById<ShadowLayout>(R.id.sl_bottom)
                            val layoutParams =
                                fragment.view?.findViewById<ShadowLayout>(R.id.sl_bottom)!!.layoutParams
                            // measuredWidth can still be 0 before the view is measured, which
                            // gives a height of 0, so the listener added below repeats the sizing
                            // once a real width exists. Example: width 690 gives 690 * 90 / 345 =
                            // 180.
                            layoutParams.height = (fragment.view?.findViewById<ShadowLayout>(R.id.sl_bottom)!!.measuredWidth * 90f / 345).toInt()
                            viewShadowLayout!!.layoutParams = layoutParams
                            val viewShadowLayout2 =
                                fragment.view?.findViewById<ShadowLayout>(R.id.sl_bottom)
                            if (viewShadowLayout2 != null) {
                                val observer = viewShadowLayout2.viewTreeObserver
                                observer?.addOnGlobalLayoutListener(
                                    ExclusiveShadowLayoutListener(fragment)
                                )
                            }
                            val mRequestManager =
                                GlideImageLoader.getContextRequestManager(fragment.context)
                            mRequestManager?.load(result.data.value)
                                ?.into(fragment.view?.findViewById<AppCompatImageView>(R.id.iv_bottom)!!)
                            // linkUrl changes only on this enabled path, and every other path
                            // leaves the earlier value in place.
                            fragment.linkUrl = result.data.url.toString()
                        }
                    }
                } else {
                    fragment.view?.findViewById<ShadowLayout>(R.id.sl_bottom)?.setVisibility(View.GONE)
                }
            }
        } else {
            fragment.view?.findViewById<ShadowLayout>(R.id.sl_bottom)?.setVisibility(View.GONE)
            fragment.createPopupOperating(fragment.getString(R.string.info_get_fail))
        }
    }
}
